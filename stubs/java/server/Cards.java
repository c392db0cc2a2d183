package server;

import java.util.Map;

import static server.GameServer.map;

/**
 * Stand-in for the game's scratch-card data: cards 1..COUNT, every field computed from the id.
 * Ids 4 and 8 are limit-five cards (8 has none left today), ids 1 and 5 limit-one cards;
 * scratch_type runs 1, 2, 3 and scratch_same_count 1..6 over the ids.
 */
final class Cards {
    static final int COUNT = 8;
    private static final int[] THEMES = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 19, 20, 25};
    private static final int[] STEPS = {10, 20, 50, 80, 200};

    static boolean exists(int id) {
        return id >= 1 && id <= COUNT;
    }

    static int sameCount(int id) {
        return 1 + (id - 1) % 6;
    }

    /** Steps won when the card is scratched: the step of its match count (the fifth for six). */
    static int rewardStep(int id) {
        return STEPS[Math.min(sameCount(id), 5) - 1] * id;
    }

    /** A ScratchCardContent of the card. */
    static Map<String, Object> content(int id) {
        return map("id", id, "scratch_same_count", sameCount(id),
                "one_step", "" + STEPS[0] * id, "two_step", "" + STEPS[1] * id, "three_step", "" + STEPS[2] * id,
                "four_step", "" + STEPS[3] * id, "five_step", "" + STEPS[4] * id, "six_money", "" + id * 50,
                "secret_step", rewardStep(id) * 2, "adv_platform", 1, "scratch_type", 1 + (id - 1) % 3,
                "reward_step", rewardStep(id), "theme", THEMES[id % THEMES.length]);
    }

    /** An ItemScratchCardViewBean of the card for the list. */
    static Map<String, Object> item(String baseUrl, int id) {
        boolean five = id % 4 == 0;
        boolean one = id % 4 == 1;
        return map("id", id, "limitMax", five ? 5 : one ? 1 : 0,
                "limitRemain", five ? (id == COUNT ? 0 : 3) : one ? 1 : 0,
                "imageUrl", baseUrl + "/img/card/" + id + ".png",
                "isLimitFive", five, "isLimitOne", one, "faceValue", "" + id * 50);
    }
}
