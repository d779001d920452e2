/*
 * Arranges a hand's laid-down phoms, each a PhomActor child, in up to three stacked slots. Every
 * add or send re-sorts the children widest first and places them according to the hand position
 * from setGroupPosition, which must be set before the first add or send. Slots sit 3/4 of disY
 * apart. disX and disY are static, so every PhomGroup shares them. Layouts cover one to three
 * children; with none or more than three, no case matches and nothing moves.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.client.gdx.card.CardActor;
import game.client.phom.PhomHandPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhomGroup extends Group {

    public static float disX, disY;
    private PhomHandPosition phomHandPosition;
    private float thrownCardsX;

    public void setThrownCardsPositionX(float x) {
        thrownCardsX = x;
    }

    public void setGroupPosition(PhomHandPosition phomHandPosition) {
        this.phomHandPosition = phomHandPosition;
    }

    public void addPhom(PhomActor... actors) {
        int size = getChildren().size;
        int length = actors.length;

        for (PhomActor actor : actors) {
            addActor(actor);
        }

        positions();
    }

    /**
     * Every child whose id matches gets the cards, not just the first; when no child matches, the
     * cards are not added anywhere and only the layout reruns.
     */
    public void sendCard(int id, CardActor... cardActors) {
        for (Actor actor : getChildren()) {
            PhomActor phomActor = ((PhomActor) actor);
            if (phomActor.getId() == id) {
                phomActor.addCardActor(cardActors);
            }
        }

        positions();
    }

    public void reset() {
        clear();
    }

    private void positions() {
        // A null position, left when setGroupPosition was never called, throws
        // NullPointerException here.
        switch (phomHandPosition) {
            case TOP:
                top();
                break;
            case BOTTOM:
                bottom();
                break;
            case LEFT:
                left();
                break;
            case RIGHT:
                right();
                break;
        }
    }

    private void top() {
        // Widest first. A single phom sits in the middle slot; with three, the stack shifts 40
        // left and the narrower ones draw above the widest.
        List<PhomActor> list = sortPhomByWidth(1);

        switch (list.size()) {
            case 1:
                list.get(0).setPosition(getX(), slotMiddle(), disX);

                break;
            case 2:
                list.get(0).setPosition(getX(), slotTop(), disX);
                list.get(1).setPosition(getX(), slotMiddle(), disX);

                list.get(1).toFront();
                break;
            case 3:
                list.get(0).setPosition(getX() - 40, slotTop(), disX);
                list.get(1).setPosition(getX() - 40, slotMiddle(), disX);
                list.get(2).setPosition(getX() - 40, slotBottom(), disX);

                list.get(0).toBack();
                list.get(1).toFront();
                list.get(2).toFront();
                break;
        }
    }

    private void bottom() {
        // With three phoms, the widest takes the middle slot and the second widest takes the top
        // slot and is sent to the back.
        List<PhomActor> list = sortPhomByWidth(1);

        switch (list.size()) {
            case 1:
                list.get(0).setPosition(getX(), slotTop(), disX);

                break;
            case 2:
                list.get(0).setPosition(getX(), slotTop(), disX);
                list.get(1).setPosition(getX(), slotMiddle(), disX);

                list.get(1).toFront();
                break;
            case 3:
                list.get(0).setPosition(getX() - 40, slotMiddle(), disX);
                list.get(1).setPosition(getX() - 40, slotTop(), disX);
                list.get(2).setPosition(getX() - 40, slotBottom(), disX);

                list.get(0).toFront();
                list.get(1).toBack();
                list.get(2).toFront();
                break;
        }
    }

    private void left() {
        List<PhomActor> list = sortPhomByWidth(1);

        switch (list.size()) {
            case 1:
                list.get(0).setPosition(getX(), slotTop(), disX);

                break;
            case 2:
                // With x 10, a widest width of 200 and thrownCardsX 150, 210 > 150, so the widest
                // goes to the top slot; when it would end before the thrown cards, it goes to the
                // middle slot instead.
                if (list.get(0).getWidth() + getX() > thrownCardsX) {
                    list.get(0).setPosition(getX(), slotTop(), disX);
                    list.get(1).setPosition(getX(), slotMiddle(), disX);
                } else {
                    list.get(0).setPosition(getX(), slotMiddle(), disX);
                    list.get(1).setPosition(getX(), slotTop(), disX);
                }
                list.get(1).toFront();
                break;
            case 3:
                list.get(0).setPosition(getX(), slotTop(), disX);
                list.get(1).setPosition(getX(), slotMiddle(), disX);
                list.get(2).setPosition(getX(), slotBottom(), disX);

                list.get(1).toFront();
                list.get(2).toFront();
                break;
        }
    }

    private void right() {
        List<PhomActor> list = sortPhomByWidth(1);

        switch (list.size()) {
            case 1:
                // Right-side phoms align by their right edge: x is the group's x minus the phom's
                // width.
                list.get(0).setPosition(getX() - list.get(0).getWidth(), slotTop(), disX);

                break;
            case 2:
                list.get(0).setPosition(getX() - list.get(0).getWidth(), slotTop(), disX);
                list.get(1).setPosition(getX() - list.get(1).getWidth(), slotMiddle(), disX);

                list.get(0).toBack();
                break;
            case 3:
                list.get(0).setPosition(getX() - list.get(0).getWidth(), slotTop(), disX);
                list.get(1).setPosition(getX() - list.get(1).getWidth(), slotMiddle(), disX);
                list.get(2).setPosition(getX() - list.get(2).getWidth(), slotBottom(), disX);

                list.get(1).toFront();
                list.get(2).toFront();
                break;
        }
    }

    private float slotTop() {
        return getY();
    }

    private float slotMiddle() {
        // With disY 68, the middle slot is 51 from the top slot and the bottom slot is 102 from
        // it.
        return getY() + ((disY * 3) / 4);
    }

    private float slotBottom() {
        return getY() + (((disY * 3) / 4) * 2);
    }

    /*
     * 0: ASC
     * otherwise: DESC
     */
    private List<PhomActor> sortPhomByWidth(final int type) {
        // Every caller passes 1, so the list comes back widest first.
        List<PhomActor> list = new ArrayList<PhomActor>(getChildren().size);

        for (Actor phomActor : getChildren()) {
            list.add((PhomActor) phomActor);
        }

        if (type == 0) {
            Collections.sort(list, phomWidthComparator_ASC);
        } else {
            Collections.sort(list, phomWidthComparator_DESC);
        }

        return list;
    }

    private static final Comparator<PhomActor> phomWidthComparator_ASC = new Comparator<PhomActor>() {
        @Override
        public int compare(PhomActor left, PhomActor right) {
            // The float difference is cast to int, so widths less than one apart, such as 100.6
            // and 100.2, compare equal; Collections.sort is stable, so such ties keep child order.
            return (int) (left.getWidth() - right.getWidth());
        }
    };

    private static final Comparator<PhomActor> phomWidthComparator_DESC = new Comparator<PhomActor>() {
        @Override
        public int compare(PhomActor left, PhomActor right) {
            return (int) (right.getWidth() - left.getWidth());
        }
    };
}
