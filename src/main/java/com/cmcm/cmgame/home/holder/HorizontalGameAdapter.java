/*
 * RecyclerView adapter for a horizontal row of games, held as a list of game ids. Each id is
 * looked up in the game cache when it is bound, so the icon and name come from cached game info
 * and not from the list. Clicks hand the id to one optional listener shared by all items.
 */
package com.cmcm.cmgame.home.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cache.GameCache;
import com.cmcm.cmgame.image.ImageLoader;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class HorizontalGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, which setItems refills, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<String> items = new ArrayList<>();
    private OnItemClickListener2 listener = null;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every item inflates the horizontal quit-game layout, which must contain icon_iv and
        // name_tv.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The listener is handed to holders at bind time, so holders bound before a change keep the
     * old listener until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_iv);
            nameView = itemView.findViewById(R.id.name_tv);
        }

        private void bind(String gameId, OnItemClickListener2 listener) {
            GameInfo gameInfo = GameCache.getGameInfo(gameId);
            // An id missing from the cache shows an empty item that does nothing on a click.
            if (gameInfo == null) {
                iconView.setImageDrawable(null);
                nameView.setText(null);
                itemView.setOnClickListener(null);
                return;
            }
            // The square icon url is the one shown here.
            ImageLoader.loadImage(iconView.getContext(), gameInfo.getIconUrlSquare(), iconView);
            nameView.setText(gameInfo.getName());
            bindClick(gameId, listener);
        }

        private void bindClick(final String gameId, final OnItemClickListener2 listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so with no listener set a click does
                    // nothing.
                    if (listener != null) {
                        listener.onItemClick(gameId);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(String gameId);
    }
}
