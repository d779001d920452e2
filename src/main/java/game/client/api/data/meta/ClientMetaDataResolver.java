package game.client.api.data.meta;

/**
 * Fetches the server metadata (game servers, promotion, version update, support info) the client
 * needs before login.
 */
public interface ClientMetaDataResolver {

	/**
	 * Starts the lookup; the listener is called once with the outcome.
	 */
	void resolveServerMetaData(TypedOperationListener<ServerMetaData> operationListener);
}
