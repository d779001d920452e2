package game.client.screen.ingame;

/**
 * Which point of a chat bubble sits on the bubble's anchor point: for example TOP_LEFT puts the
 * bubble's top-left corner on the anchor, so the bubble opens down and to the right.
 */
public enum ChatBubbleLocation {
	BOTTOM_CENTER,
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
	CENTER_LEFT,
	CENTER_RIGHT,
	TOP_CENTER,
	TOP_LEFT,
	TOP_RIGHT
}
