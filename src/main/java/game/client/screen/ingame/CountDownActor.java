/*
 * Shows a yellow "00 : NN" countdown label that ticks down in act and hides itself once time runs
 * out, and, when a TimeLeft is attached, calls its toFont and toBack in turn as the whole seconds
 * go from ten down to one.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class CountDownActor extends Table{

	private float seconds;
	private final Label label;
	TimeLeft timeLeft;
	public CountDownActor(TextureRegion img, BitmapFont font){
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		style.fontColor = Color.YELLOW;
		label = new Label("", style);
		this.add(label);
	}
	
	public CountDownActor(TextureRegion img, Label.LabelStyle style){
		label = new Label("", style);
		this.add(label);
	}
	
	public void setSeconds(float second){
		this.setVisible(true);
		// One extra second is stored, so setSeconds(5) shows 00 : 5 at once, and after a first act
		// of 0.02 seconds it shows 00 : 05.
		this.seconds = second + 1;
		label.setText("00 : " + String.valueOf((int)second));
	}
	
	public void setSeconds(float second, TimeLeft timeLeft){
		this.seconds = second + 1;
		this.timeLeft = timeLeft;
		
	}
	@Override
	public void act(float delta) {
		seconds -= delta;
		if(seconds < 0){
			seconds = 0;
			this.setVisible(false);
		}
		// Only single digits get the zero pad, and the int cast truncates, so 9.7 remaining
		// seconds shows 00 : 09.
		if(seconds < 10){
			label.setText("00 : 0" + String.valueOf((int)seconds));
		}else{
			label.setText("00 : " + String.valueOf((int)seconds));
		}
		if(timeLeft != null){
			switch ((int)seconds) {
			case 1:
			case 2:
				timeLeft.toFont();
				break;
			case 3:
			case 4:
				timeLeft.toBack();
				break;
			case 5:
			case 6:
				timeLeft.toFont();
				break;
			case 7:
			case 8:
				timeLeft.toBack();
				break;
			case 9:
				timeLeft.toFont();
				break;
			case 10:
				timeLeft.toBack();
				timeLeft.toFont();
				break;
			}
		}
		
	}
	public float getSecond(){
		return seconds;
	}
	
	/**
	 * Returning null means the countdown never takes touches, so input reaches the actors beneath
	 * it.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

}
