package game.client.api.data;

/**
 * Marker for objects that carry client data (tokens, Facebook data, UI holders kept in a store).
 */
public interface IData {

}
