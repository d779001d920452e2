/*
 * Floating icon that can be dragged around the screen and snaps to the nearest screen edge when
 * released. It records taps in a flag that callers poll through isTxTap, and it can briefly swap
 * its picture for one of two other icons. It also passes a seconds value on to a countdown actor.
 * Position calls move only the inner table, which is also what the drag gesture moves.
 */
package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.cfg.Configuration;
import game.client.api.data.IData;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.ingame.CountDownActor;

public class TXIconGroup extends Group implements IData{

	private Image txImage;
	private Table tableTX;
	private boolean txTap;
	private CountDownActor countdown;

	public TXIconGroup(final Configuration config) {
		final ScreenInfo screenInfo = config.get(ScreenInfo.class);
		this.tableTX = new Table();
		countdown = new CountDownActor(config.get(GameAssetLoader.class).toast, config.get(GameAssetLoader.class).sf15BitmapFont);
		this.tableTX.setBackground(new TextureRegionDrawable(config.get(GameAssetLoader.class).txBg));
		txImage = new Image(config.get(GameAssetLoader.class).txIcon);
		this.tableTX.add(txImage).size(35f, 41f).padTop(10f);
		this.tableTX.row();
		this.tableTX.add(countdown).padBottom(-15f);
		countdown.setVisible(false);
		// The image ignores touches so that gestures land on the table, the actor the pan moves.
		txImage.setTouchable(Touchable.disabled);
		this.tableTX.setTouchable(Touchable.enabled);
		this.tableTX.setSize(46f, 46f);
		this.tableTX.addListener(new ActorGestureListener() {
			float xMove;
			float yMove;
			boolean pan=false;
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				event.getTarget().moveBy(deltaX, deltaY);
				xMove=event.getTarget().getX();
				yMove=event.getTarget().getY();
				pan=true;
				// A drag cancels any pending tap.
				txTap=false;
			}
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				txTap=true;
			}
			
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The code assumes a virtual screen 480 high and 480 times the width-to-height
				// ratio wide. The icon goes to whichever is closer, the near side edge or the top
				// or bottom, and sits 55 units in from a far edge.
				float ratio=screenInfo.getWHRatio();
				float newWidth=480*ratio;
				if(xMove>newWidth/2  ){
					// On the right half, the distance to the right edge is compared with the
					// distance to the top. With a ratio of 16/9 the width is about 853, so a
					// release at (800, 100) gives 53 against 380 and x becomes about 798.
					if(newWidth-xMove<480-yMove){
						if(xMove<newWidth/2){
							xMove=0;
						}else{
							xMove=newWidth-55;
						}
					}else{
						if(yMove<240){
							yMove=0;
						}else{
							yMove=480-55;
						}
					}

				}else{
					// On the left half, the distance to the left edge is xMove itself, so a
					// release nearer the left edge snaps x to 0.
					if(xMove<480-yMove){
						if(xMove<newWidth/2){
							xMove=0;
						}else{
							xMove=newWidth-55;
						}
					}else{
						if(yMove<240){
							yMove=0;
						}else{
							yMove=480-55;
						}
					}
				}
				// keep the icon inside the screen
				if(xMove<0) xMove=0;
				if(yMove<0) yMove=0;
				// The 0.2-second snap runs only once at least one pan has happened.
				if(pan) event.getTarget().addAction(Actions.moveTo(xMove, yMove, 0.2f));
			}
		});
		addActor(tableTX);

	}
	public void updateTX(final Configuration configuration, int campId){
		if(campId==1)
			txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).taiKq));
		else if(campId==2)
			txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).xiuKq));
		else
			txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).txIcon));
		// Camp 1 and camp 2 icons show for 5 seconds before the default icon returns, and each
		// call queues its own restore.
		txImage.addAction(Actions.delay(5, Actions.run(new Runnable() {
			@Override
			public void run() {
				txImage.setDrawable(new TextureRegionDrawable(configuration.get(GameAssetLoader.class).txIcon));
			}
		})));
	}
	
	public Image getTxImage() {
		return txImage;
	}

	@Override
	public void setPosition(float x, float y) {
		// Only the table moves; the group itself stays where it is.
		tableTX.setPosition(x, y);
	}
	public boolean isTxTap() {
		return txTap;
	}
	public void updateTXTime(int timeId){
		countdown.setSeconds(timeId);
	}
}
