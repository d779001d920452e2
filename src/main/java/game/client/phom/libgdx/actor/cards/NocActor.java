package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The draw pile (noc) in the middle of the table: a tray with face-down cards on it. Clicking it
 * picks a card during the local player's pick turn.
 */
public class NocActor extends Actor {
    /** Number of card backs drawn stacked on the tray. */
    private static final int STACKED_CARDS = 3;
    private final TextureRegion tray;
    private final TextureRegion cardBack;

    public NocActor(TextureRegion tray, TextureRegion cardBack) {
        this.tray = tray;
        this.cardBack = cardBack;
        setTouchable(Touchable.enabled);
    }

    /**
     * Draws the tray over the actor's bounds, then the card backs lying on it, each a little
     * above the one below, centred on the tray and as high as the tray is wide.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saved so this actor's tint does not carry over into whatever the batch draws next.
        float oldColor = batch.getPackedColor();
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(tray, getX(), getY(), getWidth(), getHeight());
        // Card height is 0.8 of the tray width. For example, a 100-wide tray gives cards 80 high.
        float cardHeight = getWidth() * 0.8f;
        // The width keeps the card back's aspect. For example, a 60x80 region at height 80 gives
        // width 60.
        float cardWidth = cardHeight * cardBack.getRegionWidth() / cardBack.getRegionHeight();
        float cardX = getX() + (getWidth() - cardWidth) / 2;
        // The cards start at the tray's vertical middle, so they can reach above its top.
        float cardY = getY() + getHeight() / 2;
        for (int i = 0; i < STACKED_CARDS; i++) {
            // Each card lies 2 units above the one below, so three cards add 4 units to the stack.
            batch.draw(cardBack, cardX, cardY + i * 2, cardWidth, cardHeight);
        }
        batch.setPackedColor(oldColor);
    }
}
