/*
 * Draws a chat message as a nine-patch window anchored at a stored point and hides itself three
 * seconds after each message. show breaks long messages into lines near spaces, wraps the label if
 * it is still wider than maxWidth, sizes the window to its content and then places it around the
 * anchor according to the chosen ChatBubbleLocation. The anchor must be set with setBubdlePosition
 * before show for the bubble to land in place. The group and window ignore touches, so they do not
 * take input from actors beneath.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.core.ui.screen.ScreenInfo;

public class ChatBubbleActor extends Group {
	private final Window window;
	private final Table contentTable;
	private final Label.LabelStyle labelStyle;

	/**
	 * Selects which edge or corner of the window sits on the anchor point; the shorter constructor
	 * uses BOTTOM_CENTER.
	 */
	private ChatBubbleLocation bubbleLocation;
	private float bubbleX;
	private float bubbleY;
	private final float maxWidth;
	private int maxMessageLength;

	public ChatBubbleActor(ScreenInfo screenInfo, int maxMessageLength, float maxWidth,
			final TextureRegion chatBubbleBackground, final TextureRegion chatBubbleTail,
			final Label.LabelStyle bubbleTextLabelStyle, ChatBubbleLocation bubbleLocation) {
		super();
		this.maxWidth = maxWidth;
		this.maxMessageLength = maxMessageLength;
		this.bubbleLocation = bubbleLocation;
		// Sets the font color on the passed style object itself, so every label sharing that style
		// turns white too.
		bubbleTextLabelStyle.fontColor = Color.WHITE;

		setTouchable(Touchable.disabled);

		this.labelStyle = bubbleTextLabelStyle;

		Window.WindowStyle windowStyle = new Window.WindowStyle();
		// NinePatch insets are left 10, right 10, top 5 and bottom 10, so those borders keep their
		// size while the middle stretches.
		windowStyle.background = new NinePatchDrawable(new NinePatch(chatBubbleBackground, 10, 10, 5, 10));
		windowStyle.titleFont = bubbleTextLabelStyle.font;

		window = new Window("", windowStyle);
		window.setTouchable(Touchable.disabled);
		contentTable = new Table();
		window.add(contentTable);
		addActor(window);
	}

	public ChatBubbleActor(ScreenInfo screenInfo, int maxMessageLength, float maxWidth,
			final TextureRegion chatBubbleBackground, final TextureRegion chatBubbleTail,
			final Label.LabelStyle bubbleTextLabelStyle) {
		this(screenInfo, maxMessageLength, maxWidth, chatBubbleBackground, chatBubbleTail, bubbleTextLabelStyle,
				ChatBubbleLocation.BOTTOM_CENTER);
	}

	public void setBubbleLocation(ChatBubbleLocation chatBubbleLocation) {
		this.bubbleLocation = chatBubbleLocation;
	}

	public void show(String message) {

		StringBuffer messageBuffer = new StringBuffer();
		// Splitting applies only when the message is more than two characters longer than
		// maxMessageLength, and the part count divides by maxMessageLength, so it must be positive
		// here. Example with limit 10 and 25 characters: 25 / 10 = 2 with remainder 5, giving 3
		// parts whose nominal ends are indexes 10, 20 and 24.
		if (message.length() - 2 > maxMessageLength) {

			int numOfCharOfPart = maxMessageLength;

			int numOfPart = message.length() / numOfCharOfPart;

			if (message.length() % numOfCharOfPart != 0) {
				numOfPart++;
			}

			int start = 0;
			for (int i = 0; i < numOfPart; i++) {
				int end;
				if (i != numOfPart - 1) {
					end = numOfCharOfPart * (i + 1);
				} else {
					end = message.length() - 1;
				}

				// extend the part up to the next space so words are not cut
				char c = message.charAt(end);
				// Stops at a space or at the last character; the space itself stays in the part.
				while (c != ' ' && end < message.length() - 1) {
					end += 1;
					c = message.charAt(end);
				}

				messageBuffer.append(message.substring(start, end + 1));
				messageBuffer.append("\n");
				// The next part starts at the same index where this one ended.
				start = end;
			}
		} else {
			messageBuffer.append(message);
		}

		// Clearing earlier actions cancels a pending hide, so each new message gets a full three
		// seconds.
		window.clearActions();
		window.addAction(Actions.delay(3.0f, Actions.sequence(Actions.run(new Runnable() {
			@Override
			public void run() {
				setVisible(false);
			}
		}))));
		setVisible(true);
		contentTable.clear();
		// Alpha is forced to 1 so the window draws opaque whatever alpha its color held before.
		window.getColor().a = 1f;
		Label label = new Label(messageBuffer.toString(), labelStyle);

		label.setAlignment(Align.left);
		Cell cell = contentTable.add(label).center();

		// Wrapping is enabled only when the unwrapped text is wider than maxWidth; the cell's
		// preferred width then caps the packed window.
		if (label.getPrefWidth() > maxWidth) {
			label.setWrap(true);
			label.setWidth(maxWidth);
			cell.prefWidth(maxWidth);
		}

		window.pack();

		// Positions relative to the anchor: BOTTOM_CENTER with a 120-wide window puts its left
		// edge 60 left of bubbleX and its bottom at bubbleY, while TOP variants subtract the
		// height so the top edge sits on the anchor.
		switch (bubbleLocation) {
		case BOTTOM_CENTER:
			window.setPosition(bubbleX - window.getWidth() / 2, bubbleY);
			break;
		case BOTTOM_LEFT:
			window.setPosition(bubbleX, bubbleY);
			break;
		case BOTTOM_RIGHT:
			window.setPosition(bubbleX - window.getWidth(), bubbleY);
			break;
		case CENTER_LEFT:
			window.setPosition(bubbleX, bubbleY - window.getHeight() / 2);
			break;
		case CENTER_RIGHT:
			window.setPosition(bubbleX - window.getWidth(), bubbleY - window.getHeight() / 2);
			break;
		case TOP_CENTER:
			window.setPosition(bubbleX - window.getWidth() / 2, bubbleY - window.getHeight());
			break;
		case TOP_LEFT:
			window.setPosition(bubbleX, bubbleY - window.getHeight());
			break;
		case TOP_RIGHT:
			window.setPosition(bubbleX - window.getWidth(), bubbleY - window.getHeight());
			break;
		default:
			break;

		}
		// Raised above siblings so the bubble draws over other actors in the same parent.
		toFront();
	}

	public void setBubdlePosition(float x, float y) {
		this.bubbleX = x;
		this.bubbleY = y;
	}

	public void setMaxMessageLength(int maxMessageLength) {
		this.maxMessageLength = maxMessageLength;
	}

}
