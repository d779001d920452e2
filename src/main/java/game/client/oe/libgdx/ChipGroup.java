/*
 * Animates betting chips between player avatars and a rectangular table area, and remembers which
 * chip images were placed for each bet value. bet creates one chip for a bet, moves or places it
 * at a random point inside the area, and files it under its value. result removes up to countWin
 * filed chips of the winning value and flies the same number of new chips from random points in
 * the area to the winner's avatar, where they vanish. restart clears both the drawn chips and the
 * record, so the two stay in step only while every chip removal goes through these methods.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.core.asset.IngameAssets;
import game.client.oe.core.constant.OEBetValue;
import game.client.screen.ingame.InGameAvatarActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChipGroup extends Group {
    private final Random random = new Random();
    /**
     * Chips on the table, grouped by value. result takes from the front of each list, so the
     * oldest chips of a value go first.
     */
    private Map<OEBetValue, List<Image>> maps = new HashMap<>();
    private final Rectangle chipArea;


    public ChipGroup(Rectangle chipArea, TextureAtlas fishAtlas) {
        this.chipArea = chipArea;
    }

    public Rectangle getChipArea() {
        return chipArea;
    }

    public void result(Group chipGroup, InGameAvatarActor userAvatar, int nextWinChips, int chips, int countWin) {
        // A win of zero or less leaves nothing to remove or animate.
        if (nextWinChips <= 0) return;
        // The per-chip value is the total divided by chips, so 5000 with chips of 1000 gives 5.
        // Integer division drops any remainder, and chips of zero throws ArithmeticException.
        OEBetValue winValue = OEBetValue.fromValue(nextWinChips / chips);
        // The value's int code minus one selects the chip picture, so the code must be at least
        // one and within the chipthrows list.
        TextureRegion chipRegion = IngameAssets.instance().chipthrows.get(winValue.getIntValue() - 1);
          List<Image> list = maps.get(winValue);
        if (list != null) {
            // Takes chips at indices 0 to countWin-1 off the screen first. Shortening the list in
            // the same loop would shift those indices.
            for (int i = 0; i < countWin; i++) {
                if (i < list.size())
                    list.get(i).remove();
            }
            // Drops the same front entries from the list. The emptiness check stops it when fewer
            // than countWin chips were filed.
            for (int i = 0; i < countWin; i++) {
                if (!list.isEmpty())
                    list.remove(0);
            }
            maps.put(winValue, list);
        }
        for (int i = 0; i < countWin; i++) {
            final Image chip = new Image(chipRegion);
            chip.setSize(16, 16);
            // Random start point inside the area. nextInt needs a positive bound, so the area must
            // be at least 1 wide and 1 high after truncation to int.
            chip.setPosition(chipArea.getX() + random.nextInt((int) chipArea.getWidth()), chipArea.getY() + random.nextInt((int) chipArea.getHeight()));
            // Each chip flies for 0.1 to 0.6 seconds to a random point on the avatar and then
            // removes itself, so these chips are never filed in the map.
            chip.addAction(Actions.sequence(
                            Actions.moveTo(userAvatar.getX() + random.nextInt((int) userAvatar.getWidth()), userAvatar.getY() + random.nextInt((int) userAvatar.getHeight()), random.nextFloat() / 2f + 0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    chip.remove();
                                }
                            }))
            );
            addActor(chip);
        }
    }

    public void bet(Group chipGroup, InGameAvatarActor userAvatar, int nextBetChips, int chips, boolean isAnimation) {
        if(nextBetChips <= 0) return;
        OEBetValue betValue = OEBetValue.fromValue(nextBetChips / chips);
        TextureRegion chipRegion = IngameAssets.instance().chipthrows.get(betValue.getIntValue()-1);
        Image chip = new Image(chipRegion);
        chip.setSize(16, 16);
        // Starts at the avatar's corner. When isAnimation is false, the chip is moved straight to
        // the destination instead.
        chip.setPosition(userAvatar.getX(), userAvatar.getY());
        float desX = chipArea.getX() + random.nextInt((int) chipArea.getWidth());
        float desY = chipArea.getY() + random.nextInt((int) chipArea.getHeight());
        // The move lasts between 0.3 and 0.8 seconds.
        if(isAnimation)chip.addAction(Actions.sequence(
                        Actions.moveTo(desX, desY, random.nextFloat() / 2f + 0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }))
        );
        else chip.setPosition(desX, desY);
        // Files the chip under its value even while it is still flying, so a result that arrives
        // mid-flight can remove it.
        if(maps.get(betValue) != null){
            List<Image> list = maps.get(betValue);
            list.add(chip);
            maps.put(betValue, list);
        } else {
            List<Image> imgs = new ArrayList<>();
            imgs.add(chip);
            maps.put(betValue, imgs);
        }
        addActor(chip);
    }

    public void restart() {
        // clear drops every chip child, so the map must be emptied too, or result would try to
        // remove images that are no longer drawn.
        clear();
        maps.clear();
    }

}
