/*
 * Groups one card actor with two hand images that are shown or hidden together and drawn over the
 * card's corners. The hands are not children of the group, so draw places them every frame and
 * paints only those that are visible. Neither the card nor the hands accept touches.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.gdx.card.CardActor;

public class FullCardWithHandActor extends Group {

    private final Image leftHand;

    private final Image rightHand;

    public FullCardWithHandActor(final CardActor cardActor, final TextureRegion handTextureLeft, final TextureRegion handTextureRight) {
        super();

        addActor(cardActor);
        cardActor.setTouchable(Touchable.disabled);

        this.leftHand = new Image(handTextureLeft);
        // Both hands are fixed at 50 by 50, and the positions below place them relative to that
        // size.
        this.leftHand.setSize(50, 50);
        this.leftHand.setTouchable(Touchable.disabled);
        this.leftHand.setVisible(false);

        this.rightHand = new Image(handTextureRight);
        this.rightHand.setTouchable(Touchable.disabled);
        this.rightHand.setSize(50, 50);
        this.rightHand.setVisible(false);
        // The group takes the card's size once, here; resizing the card later does not change it.
        setSize(cardActor.getWidth(), cardActor.getHeight());
    }

    public void showHands() {
        this.leftHand.setVisible(true);
        this.rightHand.setVisible(true);
    }

    public void hideHands() {
        this.leftHand.setVisible(false);
        this.rightHand.setVisible(false);
    }

    @Override
    public void setY(final float y) {
        super.setY(y);
        // Puts the left hand 30 pixels below the top edge, so its 50-pixel height sticks 20 pixels
        // above the card.
        this.leftHand.setY(getHeight() + y - 30);
        this.rightHand.setY(y);
    }

    @Override
    public void setX(final float x) {
        super.setX(x);
        this.leftHand.setX(x - 5);
        this.rightHand.setX(x + getWidth() - 40);
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Positions are recomputed every frame, so moves that bypass setX and setY still place the
        // hands correctly. For a 61 by 74 group at (100,200), the left hand goes to (95,244) and
        // the right hand to (121,200).
        this.leftHand.setPosition(getX() - 5, getHeight() + getY() - 30);
        this.rightHand.setPosition(getX() + getWidth() - 40, getY());
        if (this.leftHand.isVisible()) {
            this.leftHand.draw(batch, parentAlpha);
        }
        if (this.rightHand.isVisible()) {
            this.rightHand.draw(batch, parentAlpha);
        }
    }

}
