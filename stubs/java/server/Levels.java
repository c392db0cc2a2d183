package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's level data: levels and their pictures are computed from level_id.
 * The source is a 600x400 solid picture cut into 3x2 cells of 200x200; one cell (level % 6) stays
 * empty, each other cell holds one 80x80 difference layer (square or circle). x is the layer's
 * centre, y the negated centre (FindDifferenceView offsets to -y).
 */
final class Levels {
    static final int SRC_W = 600, SRC_H = 400, LAYER = 80, CELL = 200;

    /** The {"pic_arr":[…]} data of a level: the source first, then five difference layers. */
    static Map<String, Object> level(String baseUrl, int level) {
        List<Map<String, Object>> pics = new ArrayList<>();
        pics.add(pic("layer", "layer", 0, 0, baseUrl + "/img/" + level + "/0.png"));
        for (int n = 1; n <= 5; n++) {
            int cell = n - 1 >= level % 6 ? n : n - 1; // cell level % 6 stays empty
            int shift = (level * 37 + n * 53) % 80;
            int x = (cell % 3) * CELL + 60 + shift;
            int y = (cell / 3) * CELL + 60 + (80 - shift);
            String layer = (level + n) % 2 == 0 ? "LayerAMiddle" : "LayerBMiddle";
            pics.add(pic("diff" + n, layer, x, -y, baseUrl + "/img/" + level + "/" + n + ".png"));
        }
        return GameServer.map("pic_arr", pics);
    }

    /** PNG n (0 the source, 1-5 the layers: circles when odd, squares when even); null out of range. */
    static byte[] png(int level, int n) throws IOException {
        if (n < 0 || n > 5) {
            return null;
        }
        float hue = (level * 0.13f) % 1f;
        return n == 0 ? draw(SRC_W, SRC_H, Color.getHSBColor(hue, 0.25f, 0.95f), false)
                : draw(LAYER, LAYER, Color.getHSBColor((hue + n * 0.2f) % 1f, 0.9f, 0.8f), n % 2 == 1);
    }

    /** A card cover: a solid picture whose colour comes from the card id. */
    static byte[] cover(int id) throws IOException {
        return draw(300, 150, Color.getHSBColor((id * 0.17f) % 1f, 0.6f, 0.9f), false);
    }

    private static Map<String, Object> pic(String name, String layer, int x, int y, String url) {
        return GameServer.map("name", name, "layer", layer, "x", x, "y", y, "img_url", url);
    }

    private static byte[] draw(int w, int h, Color color, boolean circle) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        if (circle) {
            g.fillOval(0, 0, w, h);
        } else {
            g.fillRect(0, 0, w, h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
