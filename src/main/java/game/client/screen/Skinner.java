/*
 * Gives buttons and images a press effect. Every helper attaches a fresh listener from
 * newButtonEffect, which tints the event target grey and translucent on touch down and restores
 * full white on touch up. The tint lands on whatever actor was hit. The helpers therefore disable
 * touch on labels or child actors, so that the widget itself becomes the target and tints as a
 * whole.
 */
package game.client.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public class Skinner {

    public static TextButton newTextButton(String text, TextButton.TextButtonStyle buttonInGameStyle) {

        TextButton textButton = new TextButton(text, buttonInGameStyle);

        // Without this the label could be the hit target, and only the text would tint.
        textButton.getLabel().setTouchable(Touchable.disabled);

        textButton.addListener(newButtonEffect());

        return textButton;

    }

    /**
     * A new listener is made for each widget because ClickListener tracks its own pressed state.
     */
    private static ClickListener newButtonEffect() {
        ClickListener buttonClickEffect = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                Actor target = event.getTarget();

                target.setOrigin(target.getWidth() / 2f, target.getHeight() / 2f);
                target.setColor(0.8f, 0.8f, 0.8f, 0.8f);

                // The superclass call returns true for an accepted press, which is what lets this
                // listener receive the matching touchUp.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                Actor target = event.getTarget();

                target.setColor(1, 1, 1, 1);

                super.touchUp(event, x, y, pointer, button);
            }
        };
        return buttonClickEffect;
    }

    public static void addButtonEffect(Button button) {

        // prevent will consume event when touch detection
        Array<Actor> children = button.getChildren();
        for (Actor child : children) {
            child.setTouchable(Touchable.disabled);
        }

        // Re-enables the button itself after its children are disabled, so hits stop at the
        // button.
        button.setTouchable(Touchable.enabled);
        button.addListener(newButtonEffect());
    }

    public static void addImageEffect(Image image) {
        image.setTouchable(Touchable.enabled);
        image.addListener(newButtonEffect());
    }
}
