/*
 * Animates a bet as chips flying from a player's avatar to the table. The constructor builds a map
 * from chip value to texture out of the atlas, plus a list of those values in descending order.
 * bet splits the amount into chip counts and moves images from random points on the avatar to the
 * chip area, where each image removes itself. setType picks the currency icon, and restart clears
 * every chip still on screen.
 */
package game.client.lieng.libgdx;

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

/**
 * A group of chips of raised/bet money
 *
 */
public class ChipGroup extends Group {
    private CurrencyType currencyType;
    private final Random random = new Random();
    private final Rectangle chipArea;
    private final Map<Integer, TextureRegion> chipTextureValues;

    /** List of chip values sorted in descending order */
    private final List<Integer> sortedChipValues;

    public ChipGroup(Rectangle chipArea, TextureAtlas chipAtlas) {
        this.chipArea = chipArea;

        chipTextureValues = new HashMap<Integer, TextureRegion>();
        for (TextureAtlas.AtlasRegion region : chipAtlas.getRegions()) {
            try {
                // Regions whose names are not integers are skipped, so only numerically named
                // regions become chip values.
                chipTextureValues.put(Integer.parseInt(region.name), region);
            } catch (Exception e) {
                // do nothing
            }
        }

        List<Integer> values = new ArrayList<Integer>(chipTextureValues.keySet());
        Collections.sort(values, new Comparator<Integer>() {
            @Override
            public int compare(Integer left, Integer right) {
                // The reversed comparison gives descending order, which calculateChips relies on
                // to use the largest chips first.
                return right - left;
            }
        });
        this.sortedChipValues = Collections.unmodifiableList(values);
    }
    
    public void setType(CurrencyType currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * Move bet to table
     * 
     * @param betSource Source of bet
     * @param bet Bet amount of current player
     */
    public void bet(final InGameAvatarActor betSource, int bet) {
        List<Pair<Integer, Integer>> chips = calculateChips(bet);
        for (Pair<Integer, Integer> pair : chips) {
            
            TextureRegion textureRegion =null;
            // The icon depends only on the currency, not on the chip value. Any type other than
            // GOLD, including an unset one, uses the xu icon.
            if(currencyType == CurrencyType.GOLD) {
                textureRegion = GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon;
            } else {
                textureRegion = GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon;
            }

            // Each denomination gets five extra images, so even a single chip of one value shows
            // six images.
            for (int index = 0; index < pair.getRight() + 5; index++) {
                final Image chip = new Image(textureRegion);
                chip.setSize(16,16);
                // The avatar must be at least one unit wide and high, because nextInt needs a
                // positive bound.
                chip.setPosition(betSource.getX() + random.nextInt((int) betSource.getWidth()), betSource.getY() + random.nextInt((int) betSource.getHeight()));
                chip.addAction(Actions.sequence(
                        Actions.moveTo(chipArea.getX(), chipArea.getY(), random.nextFloat() / 2 + 0.3f),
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
     * Splits the bet greedily. With chip values 500, 100 and 50, a bet of 1250 gives 500 x2,
     * leaving 250, then 100 x2, leaving 50, then 50 x1. Any remainder below the smallest chip is
     * dropped, and a bet smaller than that chip gives an empty list.
     */
    private List<Pair<Integer, Integer>> calculateChips(int bet) {
        List<Pair<Integer, Integer>> chips = new ArrayList<Pair<Integer, Integer>>();
        for (Integer chipValue : this.sortedChipValues) {
            if (bet >= chipValue) {
                int quantity = bet / chipValue;
                chips.add(new Pair<Integer, Integer>(chipValue, quantity));
                bet -= quantity * chipValue;
            }
        }

        return chips;
    }

    public void restart() {
        this.clear();
    }
}
