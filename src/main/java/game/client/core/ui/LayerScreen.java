package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Render layer of the shared stage for screens. The layers are added to the stage in
 * the order screen, Tai Xiu, popup, so each one draws over the ones before it.
 */
public class LayerScreen extends Group {
}
