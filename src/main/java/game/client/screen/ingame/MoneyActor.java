/*
 * Shows one money amount, either as a colored text label or as a digit-image NumberActor from a
 * factory, depending on the constructor used; position and front order are passed on to the number
 * actor when there is one.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import game.client.gdx.number.NumberActor;
import game.client.gdx.number.NumberActorFactory;

public class MoneyActor extends Group {
	private NumberActor numberActor;
	private Label label;
	private final static Color loserColor	= new Color(0x73/255f, 0xf7/255f, 0x00/255f, 1f);
	private final static Color winnerColor = 	Color.RED;

	public NumberActor getNumberActor() {
		return numberActor;
	}

	public void setNumberActor(NumberActor numberActor) {
		this.numberActor = numberActor;
	}

	public MoneyActor(BitmapFont font, long money) {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = font;

		String text = String.valueOf(money);
		Color textColor = loserColor;
		// Zero and positive amounts get loserColor and a plus sign, so 500 shows as +500 and 0 as
		// +0; negative amounts keep their minus sign and turn red.
		if(money < 0) {
			textColor = winnerColor;
		} else {
			text = "+" + text;
		}
		labelStyle.fontColor = textColor;
		label = new Label(text, labelStyle);
		label.setAlignment(Align.top,0);
		this.addActor(label);

	}
	@Override
	public void toFront() {
		// Built by the label constructor, numberActor is null.
		super.toFront();
		if (numberActor != null) {
			numberActor.toFront();
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The number actor draws at its own x, y in stage coordinates, not the group's.
		if (numberActor != null) {
			numberActor.setPosition(x, y);
		}
	}

	public MoneyActor(NumberActorFactory moneyNumberActorFactory, long money) {
		this.numberActor = moneyNumberActorFactory.getNumberActor(money);
		// The number actor is drawn at 0.8 of the size the factory gives it.
		this.numberActor.setScale(0.8f);
		this.addActor(this.numberActor);
	}
}
