/*
 * Group holding one card actor plus two 50 by 50 hand images that can be shown or hidden over the
 * card's corners. The hands are not children of the group. This class positions them from the
 * group's own x, y and size, and draws them itself after the card. The card is the only child, and
 * the group takes the card's size at construction.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.gdx.card.CardActor;

public class FullCardWithHandActor extends Group {

    private final Image leftHand;
    private final Image rightHand;

    public FullCardWithHandActor(CardActor cardActor, TextureRegion cardHandLeft, TextureRegion cardHandRight) {
        addActor(cardActor);
        // The card and both hands ignore touches, so none of them takes input.
        cardActor.setTouchable(Touchable.disabled);
        leftHand = new Image(cardHandLeft);
        leftHand.setSize(50, 50);
        leftHand.setTouchable(Touchable.disabled);
        leftHand.setVisible(false);
        rightHand = new Image(cardHandRight);
        rightHand.setTouchable(Touchable.disabled);
        rightHand.setSize(50, 50);
        rightHand.setVisible(false);
        // Sized once from the card, so later card resizes are not followed.
        setSize(cardActor.getWidth(), cardActor.getHeight());
    }

    public void showHands() {
        leftHand.setVisible(true);
        rightHand.setVisible(true);
    }
    public void hideHands() {
        leftHand.setVisible(false);
        rightHand.setVisible(false);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        // The left hand sits near the top-left: its y is the group's top minus 30, so y 100 and
        // height 140 give 210, and its x is 5 to the left of the group.
        leftHand.setY(getHeight() + y -30);
        rightHand.setY(y );
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        leftHand.setX(x - 5);
        // The right hand's x puts its right side 10 pixels past the group's right edge.
        rightHand.setX(x + getWidth() - 40);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Positions are recomputed on every draw, so the hands also follow moves made by
        // setPosition or actions, which do not go through setX and setY.
        leftHand.setPosition(getX() - 5, getHeight() + getY() - 30);
        rightHand.setPosition(getX() + getWidth() - 40, getY());
        // The hands are drawn only here, since they are not in the group's children, and hidden
        // ones are skipped.
        if(leftHand.isVisible()) leftHand.draw(batch, parentAlpha);
        if(rightHand.isVisible()) rightHand.draw(batch, parentAlpha);
    }
}
