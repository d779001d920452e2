package game.client.screen;

/**
 * Tells a {@link LoadingState} when the loading it waits for has finished.
 */
public interface LoadingListener {

    /**
     * Polled once per frame; may advance the loading itself, e.g. through AssetManager.update().
     *
     * @return true once everything is loaded
     */
    boolean isLoaded();
}
