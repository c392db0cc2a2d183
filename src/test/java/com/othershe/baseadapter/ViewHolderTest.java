/*
 * Robolectric test of ViewHolder.create. A layout without data binding is inflated plainly and has
 * no binding, while a binding layout keeps its generated binding, whose root is the holder's
 * itemView. It also checks that getView caches views by id and that setText, setVisibility and
 * setOnClickListener act on the cached view.
 */
package com.othershe.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.databinding.ItemAdScratchCardListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createKeepsBindingOrInflatesPlainly() {
        ViewHolder plain = ViewHolder.create(context, R.layout.item_no_more_scratch_card_list, new FrameLayout(context));
        assertNull(plain.getViewDataBinding());
        assertEquals("没有更多了", ((TextView) plain.getConvertView()).getText().toString());

        ViewHolder holder = ViewHolder.create(context, R.layout.item_ad_scratch_card_list, new FrameLayout(context));
        assertTrue(holder.getViewDataBinding() instanceof ItemAdScratchCardListBinding);
        assertSame(holder.getViewDataBinding().getRoot(), holder.itemView);

        // The view is removed from its parent before the second lookup, so getting the same
        // instance back shows it came from the holder's cache rather than a fresh search of the
        // layout.
        TextView desc = holder.getView(R.id.tv_native_ad_desc);
        ((ViewGroup) desc.getParent()).removeView(desc);
        assertSame(desc, holder.getView(R.id.tv_native_ad_desc)); // cached, though no longer in the layout
        holder.setText(R.id.tv_native_ad_desc, "ad");
        assertEquals("ad", desc.getText().toString());
        // An int argument is taken as a string resource id, not as a number to print.
        holder.setText(R.id.tv_native_ad_desc, R.string.net_error);
        assertEquals(context.getString(R.string.net_error), desc.getText().toString());
        holder.setVisibility(R.id.tv_native_ad_desc, View.GONE);
        assertEquals(View.GONE, desc.getVisibility());
        holder.setOnClickListener(R.id.tv_native_ad_desc, v -> desc.setText("clicked"));
        desc.performClick();
        assertEquals("clicked", desc.getText().toString());
    }
}
