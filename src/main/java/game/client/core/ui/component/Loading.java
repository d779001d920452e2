package game.client.core.ui.component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Busy indicator: an animated spinner in the middle of the stage over a transparent cover that
 * swallows every touch while a request is on its way. It stays until hideLoading, or, when shown
 * with a time, hides itself once that time is up.
 */
public class Loading {

    /**
     * Seconds each spinner frame is shown.
     */
    private static final float FRAME_DURATION = 0.1f;

    private final Configuration configuration;
    private final Stage stage;

    private Group group;
    private Actor cover;
    private SpinnerImage spinner;

    public Loading(Configuration configuration) {
        this.configuration = configuration;
        this.stage = configuration.get(Stage.class);
    }

    /**
     * Built on first show, because the spinner frames exist only once the assets are loaded.
     */
    private void init() {
        if (group != null) {
            return;
        }
        GameAssetLoader gameAssetLoader = configuration.get(GameAssetLoader.class);
        List<Drawable> frames = new ArrayList<Drawable>();
        // Null regions are skipped. With no frames the spinner draws nothing, but the cover still
        // blocks touches.
        if (gameAssetLoader.loadings != null) {
            for (TextureRegion region : gameAssetLoader.loadings) {
                if (region != null) {
                    frames.add(new TextureRegionDrawable(region));
                }
            }
        }

        group = new Group();
        // A bare actor with touch enabled is hit but handles nothing, so touches stop here.
        cover = new Actor();
        cover.setTouchable(Touchable.enabled);
        group.addActor(cover);

        spinner = new SpinnerImage(frames);
        spinner.setTouchable(Touchable.disabled);
        group.addActor(spinner);
    }

    /**
     * Shows the indicator and hides it after the given seconds unless hideLoading comes first.
     */
    public void showLoading(float seconds) {
        show();
        // The action runs only while the group is on the stage and acting; hideLoading drops it.
        group.addAction(Actions.delay(seconds, Actions.run(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        })));
    }

    /**
     * Removes the indicator and drops any pending time-out; does nothing when it is not shown.
     */
    public void hideLoading() {
        if (group == null) {
            return;
        }
        // remove() keeps pending actions, so they are cleared first. Otherwise an old time-out
        // could hide a later show.
        group.clearActions();
        group.remove();
    }

    private void show() {
        init();
        // A new show replaces the time-out of an earlier one.
        group.clearActions();
        // Sized on every show, so a stage resize between shows is picked up.
        group.setSize(stage.getWidth(), stage.getHeight());
        cover.setSize(stage.getWidth(), stage.getHeight());
        // On an 800×480 stage a 64×64 spinner sits at (368, 208).
        spinner.setPosition((stage.getWidth() - spinner.getWidth()) / 2f, (stage.getHeight() - spinner.getHeight()) / 2f);
        // Each show starts again from the first frame.
        spinner.restart();
        stage.addActor(group);
        group.toFront();
    }

    /**
     * Image that steps through its frames in a loop.
     */
    private static class SpinnerImage extends Image {
        private final List<Drawable> frames;
        private float time;
        /**
         * -1 matches no index, so the first showFrame always sets a drawable.
         */
        private int frameIndex = -1;

        SpinnerImage(List<Drawable> frames) {
            super(frames.isEmpty() ? null : frames.get(0));
            this.frames = frames;
            // Sized from the first frame; later frames are drawn at that size.
            setSize(getPrefWidth(), getPrefHeight());
        }

        void restart() {
            time = 0;
            showFrame(0);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            time += delta;
            // With 0.1 s frames, time 0.35 gives step 3. The step grows without bound, and the
            // modulo below maps it onto the frames.
            showFrame((int) (time / FRAME_DURATION));
        }

        private void showFrame(int step) {
            if (frames.isEmpty()) {
                return;
            }
            int index = step % frames.size();
            // The drawable is set only when the frame actually changes.
            if (index != frameIndex) {
                frameIndex = index;
                setDrawable(frames.get(index));
            }
        }
    }
}
