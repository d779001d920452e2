package game.client.gdx.number;

/**
 * Makes number actors that share one set of digit images.
 */
public interface NumberActorFactory {

    /**
     * Returns a new actor showing the given value.
     */
    NumberActor getNumberActor(Long value);
}
