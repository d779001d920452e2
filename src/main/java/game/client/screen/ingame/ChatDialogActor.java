/*
 * Builds an in-game chat overlay with four parts: a full-screen backdrop, a scrolling list of
 * received messages, and a bottom window holding a text field, an emoticon toggle and a send
 * button above a grid of quick-reply buttons. init must run once before show, which sizes the
 * parts to the stage and adds the group; doHide removes it again. Typed text, quick replies and
 * emoticons all reach the command sender through sendMsg, and each of these sends then hides the
 * overlay. newMessage keeps at most ten name/message rows with the newest at the top. The emoticon
 * icon switches the grid between replies and emoticons using the iconClick flag.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.util.StringUtil;
import game.client.core.asset.AnimationAssets;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.component.AdjustableTextField;
import game.client.core.ui.screen.Hidable;
import game.client.core.ui.screen.ScreenInfo;
import game.client.screen.Skinner;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatDialogActor extends Group implements Hidable {

  private static final Logger logger = LoggerFactory.getLogger("ChatDialog");

  private Image backgroundImg;
  private TextField messageText;
  private Window window;
  private ScrollPane messageScroll;
  private Table messageTable;

  private Table template;

  private Label.LabelStyle messageStyle;

  private final GameAssetLoader gameAssetLoader;
  private final ScreenInfo screenInfo;
  private final CommonCommandSender commandSender;

  /**
   * Only looks up services from the configuration; no widgets are built here, so every widget
   * field stays null until init runs.
   */
  public ChatDialogActor(Configuration configuration) {
    gameAssetLoader = configuration.get(GameAssetLoader.class);
    screenInfo = configuration.get(ScreenInfo.class);
    this.commandSender = configuration.get(CommonCommandSender.class);
  }

  /**
   * Tracks which grid the template table shows: false while quick replies are shown, true while
   * emoticons are. Only the emoticon image's click listener changes it.
   */
  private boolean iconClick;

  /**
   * Builds all widgets once; the null check on messageTable makes later calls do nothing, so
   * repeated calls keep the same widgets and the current grid.
   */
  public void init() {
    if (messageTable != null) {
      return;
    }

    backgroundImg = new Image(gameAssetLoader.getOutGamePopupButtonStyle().backdrop);
    // A click on the dimmed backdrop outside the window closes the overlay.
    backgroundImg.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        doHide();
      }
    });

    Window.WindowStyle windowStyle = new Window.WindowStyle();
    windowStyle.background = new NinePatchDrawable(new NinePatch(IngameAssets.instance().chatbg, 8, 8, 8, 8));
    windowStyle.titleFont = gameAssetLoader.sf18BitmapFont;

    window = new Window("", windowStyle);
    window.top();

    messageText = new AdjustableTextField(GameUtils.getConfiguration(),"", "Nội dung chat" , gameAssetLoader.getOutGameTextFieldStyle());
    // Typed text is capped at 40 characters.
    messageText.setMaxLength(40);
    // Any click in the field wipes its contents, including a partly typed message.
    messageText.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        messageText.setText("");
      }
    });
    // Manages the placeholder text: gaining focus clears it, and losing focus with an empty field
    // puts it back. Losing focus hides the on-screen keyboard in both branches.
    messageText.addListener(new FocusListener() {
      @Override
      public void keyboardFocusChanged(FocusEvent event, Actor actor,
                                       boolean focused) {
        if (focused) {
          if (messageText.getText().equalsIgnoreCase("Chạm để chát")) {
            messageText.setText("");
          }
        } else {
          if (messageText.getText().equalsIgnoreCase("")) {
            messageText.setText("Chạm để chát");
            Gdx.input.setOnscreenKeyboardVisible(false);
          } else {
            Gdx.input.setOnscreenKeyboardVisible(false);
          }
        }
      }
    });

    Button sendButton = Skinner.newTextButton("Chat", gameAssetLoader.outGameTextButtonStyleOrange);
    sendButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // Empty input and the untouched placeholder are not sent; the comparison ignores case, so
        // typed text equal to the placeholder is dropped too.
        if (StringUtil.isNullOrEmpty(messageText.getText()) || messageText.getText().equalsIgnoreCase("Chạm để chát")) {
          return;
        }

        sendMsg(messageText.getText());
        messageText.setText("");
        doHide();
      }
    });

    messageStyle = new Label.LabelStyle();
    messageStyle.fontColor = Color.WHITE;
    messageStyle.font = gameAssetLoader.sf15BitmapFont;


    messageTable = new Table();
    messageTable.bottom();
    // Message labels ignore touches, so a tap on a message reaches the scroll pane's listener and
    // hides the overlay.
    messageTable.setTouchable(Touchable.disabled);


    ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
    messageScroll = new ScrollPane(messageTable, scrollPaneStyle);
    messageScroll.setFadeScrollBars(false);
    // Only vertical scrolling is allowed.
    messageScroll.setScrollingDisabled(true, false);
    messageScroll.setWidth(screenInfo.getScreenWidth());
    // Sets an initial size from the screen; show replaces it with a size based on the stage.
    messageScroll.setSize(screenInfo.getScreenWidth(), screenInfo.getScreenHeight() / 2);
    messageScroll.setTouchable(Touchable.enabled);
    messageScroll.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        doHide();
      }
    });

    template = new Table();
    template.top();
    template.defaults().pad(4);


    // The same empty style object serves both scroll panes.
    ScrollPane templateScroll = new ScrollPane(template, scrollPaneStyle);
    templateScroll.setFadeScrollBars(false);
    templateScroll.setScrollingDisabled(true, false);
    templateScroll.setSize(screenInfo.getScreenWidth() - 20, screenInfo.getScreenHeight() / 2);

    final Image image2 = new Image(IngameAssets.instance().chatEmo);
    image2.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // The first click switches to the emoticon grid and the alternate icon; the next click
        // switches back to quick replies and the first icon.
        if (!iconClick) {
          image2.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chatEmo2));
          showIcon();
          iconClick = true;
        } else {
          image2.setDrawable(new TextureRegionDrawable(IngameAssets.instance().chatEmo));
          showTemplate();
          iconClick = false;
        }
      }
    });
    // First window row: the text field takes the spare width, then the emoticon icon, then a
    // fixed-size send button. Padding is scaled by the screen's width/height ratio.
    window.add(messageText).height(50).expandX().fillX().padLeft(screenInfo.getWHRatio() * 5).padRight(3).padTop(3);
    window.add(image2).padLeft(screenInfo.getWHRatio() * 4).padTop(1);
    window.add(sendButton).height(50).width(100).padRight(screenInfo.getWHRatio() * 6).padTop(1);
    window.row();
    // The second row holds the scrollable grid, spanning the columns above it.
    window.add(templateScroll).expand().fillX().center().padBottom(5).colspan(4).padTop(5);


    // Add order sets drawing order: the backdrop goes beneath, the message list over it, and the
    // window on top.
    addActor(backgroundImg);
    addActor(messageScroll);
    addActor(window);

    // Quick replies are the starting grid, which matches iconClick starting as false.
    showTemplate();
  }

  private void showIcon() {
    template.clear();
    for (int i = 0; i < 18; i++) {
      final ImageButton b = new ImageButton(new TextureRegionDrawable(AnimationAssets.instance().emoticons.get(i)));
      b.setName("@emo_royal" + i);
      if (i % 10 == 0) {
        template.row();
      }
      template.add(b).height(61).width(64);
      b.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          sendMsg(b.getName());

          doHide();
        }
      });
    }
  }

  /**
   * Fills the grid with the first 16 of the 20 built-in phrases, four per row, giving four rows;
   * the last four phrases never appear. Each button gets its own style instance.
   */
  public void showTemplate() {
    template.clear();

    for (int i = 0; i < 16; i++) {
      TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
      style.fontColor = Color.WHITE;
      style.font = gameAssetLoader.sf18BoldBitmapFont;
      style.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_chatnhanh, 4, 4, 4, 4));

      final TextButton b = Skinner.newTextButton(getTemplateChat()[i], style);
      packWidth(b, getTemplateChat()[i], 160);
      // The name keeps the full phrase, so the sent text stays whole even when the visible label
      // was shortened.
      b.setName(getTemplateChat()[i]);
      if (i % 4 == 0) {
        template.row();
      }
      template.add(b).width(180).height(44);
      b.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          sendMsg(b.getName().toString());

          doHide();
        }
      });
    }
  }

  /**
   * Replaces the grid with caller-supplied phrases, laid out four per row like showTemplate. A
   * null list leaves the current grid as it is; an empty list leaves the grid empty. init must
   * have run, since template is built there.
   */
  public void setChatTemplate(List<String> temps) {
    if (temps == null) {
      return;
    }
    template.clear();

    for (int i = 0; i < temps.size(); i++) {
      TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
      style.fontColor = Color.WHITE;
      style.font = gameAssetLoader.sf18BoldBitmapFont;
      style.up = new NinePatchDrawable(new NinePatch(IngameAssets.instance().bg_chatnhanh, 4, 4, 4, 4));

      final TextButton b = Skinner.newTextButton(temps.get(i), style);
      packWidth(b, temps.get(i), 160);
      b.setName(temps.get(i));
      if (i % 4 == 0) {
        template.row();
      }
      template.add(b).width(180).height(44);
      b.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          sendMsg(b.getName().toString());

          doHide();
        }
      });
    }
  }

  /**
   * Shortens the button label until its preferred width fits. Each pass drops one more character
   * and shows the text with "..." appended. For example, a phrase whose full label is 200 pixels
   * wide loses characters one by one until text plus dots is at most 160 wide, which fits inside
   * the 180-wide cell.
   */
  private void packWidth(TextButton button, String txt, int width) {
    while (button.getPrefWidth() > width) {
      txt = txt.substring(0, txt.length() - 1);
      button.setText(txt + "...");
    }
  }

  /**
   * Sizes and places every part against the stage, then adds the group to it; init must have run
   * first. The window fills the lower half, and the message list sits directly above it at two
   * fifths of the stage height. The list is scrolled to the top, where the newest message is.
   */
  public void show(Stage stage) {
    backgroundImg.setSize(stage.getWidth(), stage.getHeight());
    messageScroll.setSize(stage.getWidth(), stage.getHeight() *2/5);

    window.setSize(stage.getWidth(), stage.getHeight() *1/2);
    window.setPosition(0, 0);
    messageScroll.setPosition(0, window.getHeight());
    messageScroll.setScrollPercentY(0);

    stage.addActor(this);
  }

  @Override
  public boolean doHide() {
    // remove returns false when the group has no parent, so a second hide does nothing and reports
    // false.
    if (remove()) {
      Gdx.input.setOnscreenKeyboardVisible(false);
      return true;
    }
    return false;
  }

  /**
   * While fewer than 20 label cells (10 messages) exist, adds a name label and a wrapped message
   * label as a new row. Once the cap is reached no row is added, and the oldest message falls off
   * the bottom. The texts are then moved down one pair, and the newest is written into cells 0 and
   * 1.
   */
  public void newMessage(String displayName, String msg) {
    // Collects the label cells in table order, with names and messages alternating, so even
    // indices are names and odd indices are messages.
    List<Cell> labelCellList = new ArrayList<>();
    for (Cell cell : messageTable.getCells()) {
      if (cell.getActor() instanceof Label) {
        labelCellList.add(cell);
      }
    }
    if (labelCellList.size() < 20) {
      Label message = new Label(msg, messageStyle);
      message.setWrap(true);

      messageTable.row();

      Label nameLabel = new Label(displayName + ":", messageStyle);
      Cell nameLabelCell = messageTable.add(nameLabel);
      nameLabelCell.right().top().padLeft(20f).padRight(5f).padTop(2f).padBottom(2f);

      Cell messageCell = messageTable.add(message);
      messageCell.left().expandX().fillX().padTop(2f).padBottom(2f).padRight(10f);

      messageTable.row();

      new Image(gameAssetLoader.lineContent).setColor(1f, 1f, 1f, 0.3f);

      labelCellList.add(nameLabelCell);
      labelCellList.add(messageCell);
    }
    // The shift below reads cells in pairs, so with an odd count the update is abandoned.
    if (labelCellList.size() % 2 != 0) {
      logger.warn("Label cell num must be even");
      return;
    }

    // shift every message one row down so the newest one lands in the first row
    for (int i = labelCellList.size() - 1; i > 2; i = i - 2) {
      // With three messages (six cells) the loop runs for i = 5 and then i = 3. Cells 5 and 4 take
      // the texts of cells 3 and 2, then cells 3 and 2 take those of cells 1 and 0; the loop stops
      // before i = 1.
      String msgTop = ((Label) labelCellList.get(i - 2).getActor()).getText().toString();
      String nmTop = ((Label) labelCellList.get(i - 3).getActor()).getText().toString();

      ((Label) labelCellList.get(i).getActor()).setText(msgTop);
      ((Label) labelCellList.get(i - 1).getActor()).setText(nmTop);
    }

    ((Label) labelCellList.get(0).getActor()).setText(displayName + ":");
    ((Label) labelCellList.get(1).getActor()).setText(msg);

    // Scrolling to the top keeps the newest row, which is the first row, in view.
    messageScroll.setScrollPercentY(0);
  }

  public Window getWindow() {
    return window;
  }

  /**
   * Drops all message rows, so the next newMessage starts again from an empty list.
   */
  public void reset() {
    messageTable.clear();
  }

  /**
   * Every outgoing chat text, emoticon code or phrase passes through here to the command sender.
   */
  private void sendMsg(String s) {
    commandSender.sendMessage(s);
  }

  /**
   * Builds a new array on each call; showTemplate calls it three times per button.
   */
  private String[] getTemplateChat() {
    return new String[]{
            "Bơi hết vào đây", "Nhanh lên đi", "May thế", "Sẵn sàng đi", " Ăn đi nhé", "Mày hả bưởi", "Hi!",
            "Sorry baby", "Bài chán vãi", "Xin 1 con heo", "Thua đi cưng", "Láo với anh à.", "Mưa trên cuộc tình đi các bạn",
            "Chết nè", "Đỡ nè", "Cóng chưa em", "Tưởng thế nào", "Mình xin", "Hoho HaHa HiHi", "Haha !!!"
    };
  }
}
