/*
 * Builds the bet chooser: a row of four selectable chip buttons, each labelled with a formatted
 * stake, followed by a reset button that sends a reset command. showBet rebuilds the row for a
 * given coin unit. getBet reads the selected multiplier back from the checked button's name. The
 * check box style and the button group are created once in the constructor and reused on every
 * rebuild.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.screen.ScreenInfo;
import game.client.oe.command.OECommandSender;
import game.client.oe.core.constant.OEBetValue;
import game.client.screen.Skinner;

public class OEBetPopup extends Group {

  private Slider slider;
  private Configuration configuration;
  private GameAssetLoader gameAssetLoader;
  private ScreenInfo screenInfo;
  private OECommandSender oeCommandSender;
  private Table moneyButtonsTable;
  /**
   * Radio group across the chip buttons; a minimum and maximum check count of 1 keep exactly one
   * stake selected.
   */
  private final ButtonGroup<CheckBox> moneyButtonGroup;
  private CheckBox.CheckBoxStyle moneyCheckBoxStyle;

  public OEBetPopup(Configuration configuration) {
    this.configuration = configuration;
    // The asset loader, screen info and command sender all come from the given Configuration, so
    // they must be registered there before construction.
    gameAssetLoader = configuration.get(GameAssetLoader.class);
    screenInfo = configuration.get(ScreenInfo.class);
    oeCommandSender = configuration.get(OECommandSender.class);

    moneyButtonsTable = new Table();
    moneyButtonsTable.center();
    moneyButtonsTable.defaults().space(15);

    moneyButtonGroup = new ButtonGroup<CheckBox>();
    moneyButtonGroup.setMinCheckCount(1);
    moneyButtonGroup.setMaxCheckCount(1);

    moneyCheckBoxStyle = new CheckBox.CheckBoxStyle();
    moneyCheckBoxStyle.up = gameAssetLoader.getOEBetMoneyUnSeleted();
    moneyCheckBoxStyle.checked = gameAssetLoader.getOEBetMoneySeleted();
    moneyCheckBoxStyle.font = gameAssetLoader.sf18BitmapFont;
    moneyCheckBoxStyle.checkedFontColor = Color.YELLOW;
    moneyCheckBoxStyle.fontColor = Color.WHITE;
    addActor(moneyButtonsTable);
  }

  public void showBet(long xCoin) {
    moneyButtonsTable.clear();

    // i runs from 1 to 4, giving four stakes; it selects the OEBetValue and, minus one, the chip
    // image from the ingame chips list.
    for (int i = 1; i < 5; i++) {
      OEBetValue oeBetValue  = OEBetValue.fromIntValue(i);
      // The label is the multiplier's value times xCoin, formatted as currency; for example, if
      // getValue() returns 2 and xCoin is 500, the formatted amount is 1000.
      String value = "" + GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(oeBetValue.getValue() * xCoin);
      CheckBox button = new CheckBox(value, moneyCheckBoxStyle);

      // The name holds i as text so that getBet can parse it back into the multiplier.
      button.setName("" + i);
      if (i == 1) {
        button.setChecked(true);
      }
      moneyButtonGroup.add(button);
      Group moneyButtonGroup = new Group();
      button.setSize(84, 88);
      moneyButtonGroup.addActor(button);
      Image chip = new Image(IngameAssets.instance().chips.get(i - 1));
      chip.setSize(48, 38);
      moneyButtonGroup.addActor(button);
      moneyButtonGroup.addActor(chip);
      // The chip is drawn over the 84 by 88 button at (18, 40) and made untouchable, so clicks on
      // it fall through to the button underneath.
      chip.setPosition(18, 40);
      chip.setTouchable(Touchable.disabled);
      moneyButtonGroup.setTouchable(Touchable.enabled);
      button.setTouchable(Touchable.enabled);
      moneyButtonsTable.add(moneyButtonGroup).size(84, 88);
    }

    Button resetButton = Skinner.newTextButton("Đặt lại", gameAssetLoader.outGameTextButtonStyleOrange);
    resetButton.addListener(new ClickListener() {
      public void clicked(InputEvent event, float x, float y) {
        oeCommandSender.reset();
      }
    });

    moneyButtonsTable.add(resetButton).size(134, 51);
  }


  public OEBetValue getBet() {
    try {
      // Any failure, such as no checked button or a name that is not a number, falls back to X1.
      return OEBetValue.fromIntValue(Integer.parseInt(moneyButtonGroup.getChecked().getName()));
    } catch (Exception e) {
      return OEBetValue.X1;
    }
  }

  @Override
  public void setPosition(float x, float y) {
    super.setPosition(x, y);
  }

  @Override
  public Actor hit(float x, float y, boolean touchable) {
    // A hit on a Window child is redirected to the slider field; every other hit is returned
    // unchanged.
    Actor hit = super.hit(x, y, touchable);
    if (hit instanceof Window) {
      return slider;
    }
    return hit;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
  }

  @Override
  public void act(float delta) {
    super.act(delta);
  }
}
