/*
 * Wraps a card actor in a group and overlays two hand images that stay hidden until showHands and
 * are drawn on top of the card. The hands are not children of the group. Instead, draw places them
 * against the group's current position each frame and draws them after the card.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.client.gdx.card.CardActor;

public class FullCardWithHandActor extends Group {
    private final Image leftHand;
    private final Image rightHand;

    public FullCardWithHandActor(CardActor cardActor, TextureRegion leftHand, TextureRegion rightHand) {
        this.addActor(cardActor);
        // The card ignores touches, and so do both hands.
        cardActor.setTouchable(Touchable.disabled);

        this.leftHand = new Image(leftHand);
        this.leftHand.setSize(50, 50);
        this.leftHand.setTouchable(Touchable.disabled);
        this.leftHand.setVisible(false);

        this.rightHand = new Image(rightHand);
        this.rightHand.setTouchable(Touchable.disabled);
        this.rightHand.setSize(50, 50);
        this.rightHand.setVisible(false);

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

        // These placements are overwritten on the next draw, which recomputes both hand positions.
        leftHand.setY(getHeight() + y - 30);
        rightHand.setY(y);
    }

    @Override
    public void setX(float x) {
        super.setX(x);

        leftHand.setX(x - 5);
        rightHand.setX(x + getWidth() - 40);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // With the group at (100, 200) and 80 wide by 120 high, the left hand lands at (95, 290)
        // and the right hand at (140, 200).
        leftHand.setPosition(getX() - 5, getHeight() + getY() - 30);
        rightHand.setPosition(getX() + getWidth() - 40, getY());

        if (leftHand.isVisible()) {
            leftHand.draw(batch, parentAlpha);
        }

        if (rightHand.isVisible()) {
            rightHand.draw(batch, parentAlpha);
        }
    }
    
}
