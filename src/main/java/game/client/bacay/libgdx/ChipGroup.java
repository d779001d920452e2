/*
 * Animates coin icons flying between a player's avatar and one fixed point, with the number of
 * icons set by an amount. The constructor reads every atlas region whose name parses as an integer
 * as a denomination and keeps them sorted from largest to smallest. calculateChips splits an
 * amount greedily into those denominations. bet and finish then spawn icons for each denomination,
 * move them, and remove each one when it arrives. Call setType first, because it picks the gold or
 * xu icon. restart removes every icon still in the group.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.api.domain.Pair;
import game.client.core.asset.GameAssetLoader;
import game.client.screen.ingame.InGameAvatarActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipGroup extends Group {

    /**
     * Picks each icon's random point inside the avatar and its random flight time.
     */
    private final Random random = new Random();

    /**
     * Only the x and y of this rectangle are read; they are the point where icons gather or start,
     * and its width and height play no part.
     */
    private final Rectangle chipArea;

    private final Map<Integer, TextureRegion> chipTextureValues;

    private final List<Integer> sortedChipValues;

    private CurrencyType currencyType;

    public ChipGroup(final Rectangle chipArea, final TextureAtlas textureAtlas) {
        super();

        this.chipArea = chipArea;
        this.chipTextureValues = new HashMap<Integer, TextureRegion>();
        for (final TextureAtlas.AtlasRegion region : textureAtlas.getRegions()) {
            // A region whose name is not an integer throws here and is skipped. If two regions
            // parse to the same number, the later one replaces the earlier.
            try {
                this.chipTextureValues.put(Integer.parseInt(region.name), region);
            } catch (final Exception e) {
            }
        }

        final List<Integer> chipTextureValues = new ArrayList<Integer>(this.chipTextureValues.keySet());
        // Sorts largest first, which calculateChips needs so that big denominations are taken
        // before small ones.
        Collections.sort(chipTextureValues, new Comparator<Integer>() {

            @Override
            public int compare(final Integer o1, final Integer o2) {
                return o2 - o1;
            }

        });
        this.sortedChipValues = Collections.unmodifiableList(chipTextureValues);
    }

    /**
     * bet and finish read this on every call. Any value other than GOLD, including null, gives the
     * xu icon.
     */
    public void setType(final CurrencyType currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * Icons start at the chip point and fly to random spots inside the winner's bounds.
     */
    public void finish(final InGameAvatarActor winner, final int value) {
        for (final Pair<Integer, Integer> item : calculateChips(value)) {
            final TextureRegion textureRegion = (currencyType == CurrencyType.GOLD) ? GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon : GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon;
            // Each denomination gets five icons beyond its count, so a count of 1 gives 6 icons
            // and a count of 3 gives 8.
            for (int i = 0; i < item.getRight() + 5; i++) {
                final Image chip = new Image(textureRegion);
                chip.setSize(16, 16);
                // Random.nextInt needs a positive bound, so the avatar must be at least 1 pixel
                // wide and 1 pixel high here, or this call throws IllegalArgumentException.
                final float x = winner.getX() + random.nextInt((int) winner.getWidth());
                final float y = winner.getY() + random.nextInt((int) winner.getHeight());
                chip.setPosition(chipArea.getX(), chipArea.getY());
                // The flight lasts from 0.3 seconds up to just under 0.8 seconds, because
                // nextFloat()/2 lies in [0, 0.5).
                chip.addAction(Actions.sequence(Actions.moveTo(x, y, 0.3f + (random.nextFloat() / 2.0f)),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                // Removing the icon once it lands keeps the group from filling up
                                // with finished icons.
                                chip.remove();

                            }
                        })));
                addActor(chip);
            }
        }
        
    }

    /**
     * Khi bets
     */
    public void bet(final InGameAvatarActor from, final int value) {
        // Same as finish, but reversed: icons start at random spots on the betting avatar and fly
        // to the chip point.
        for (final Pair<Integer, Integer> item : calculateChips(value)) {
            final TextureRegion textureRegion = (currencyType == CurrencyType.GOLD) ? GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon : GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon;
            for (int i = 0; i < item.getRight() + 5; i++) {
                final Image chip = new Image(textureRegion);
                chip.setSize(16, 16);
                final float x = from.getX() + random.nextInt((int) from.getWidth());
                final float y = from.getY() + random.nextInt((int) from.getHeight());
                chip.setPosition(x, y);
                chip.addAction(Actions.sequence(Actions.moveTo(chipArea.getX(), chipArea.getY(), 0.3f + (random.nextFloat() / 2.0f)),
                        Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                chip.remove();

                            }
                        })));
                addActor(chip);
            }
        }
    }

    /**
     * Greedy split into (denomination, count) pairs. With denominations 100, 50 and 10, an amount
     * of 270 gives (100,2), leaving 70, then (50,1), leaving 20, then (10,2). A remainder smaller
     * than the smallest denomination is dropped, and zero or a negative amount gives an empty
     * list, so no icons appear.
     */
    private List<Pair<Integer, Integer>> calculateChips(final int gold) {
        int remaining = gold;
        final List<Pair<Integer, Integer>> chipValueNumbers = new ArrayList<Pair<Integer, Integer>>(4);
        for (final int value : sortedChipValues) {
            if (remaining >= value) {
                final int amount = remaining / value;
                chipValueNumbers.add(new Pair<Integer, Integer>(value, amount));
                remaining -= value * amount;
            }
        }

        return chipValueNumbers;
    }

    public void restart() {
        // Also removes icons that are still in flight.
        this.clear();
    }

}
