package game.client.api.data;

/**
 * Data store for device-wide settings and server metadata (sound, ServerMetaData, ...), kept
 * apart from the per-session {@link DataStore} so that clearing the session leaves it intact.
 */
public class SystemDataStore extends DataStore {

}
