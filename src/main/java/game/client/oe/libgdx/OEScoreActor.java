/*
 * Table that shows either a numeric score or a hand-rank image; setScore and showRank each clear
 * the table before adding their own child, so only one is shown at a time. Both the number glyphs
 * and the rank images come from the "rank.txt" texture atlas. That atlas must already be loaded in
 * the AssetManager when the constructor runs.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;
import game.client.lieng.card.LiengType;

import java.util.HashMap;
import java.util.Map;

public class OEScoreActor extends Table {

  private static final Map<LiengType, String> rankString = new HashMap<>(4);
  private static final Map<LiengType, Color> rankColor;
  private final AssetManager assetManager;
  private static final Map<LiengType, String> rankTexture;

  public OEScoreActor(AssetManager assetManager) {
    TextureAtlas textureAtlas = assetManager.get("rank.txt", TextureAtlas.class);

    MoneyNumbeActorFactory moneyNumbeActorFactory = new MoneyNumbeActorFactory(textureAtlas);
    this.assetManager = assetManager;
    // A single number actor is created with an initial value of 1 and reused; setScore only
    // changes its value.
    actor = moneyNumbeActorFactory.getNumberActor(1L);
    actor.setScore(true);
    img = new Image();
  }

  public void setScore(Long value) {
    actor.setValue(value);
    clear();
    addActor(actor);
    // The table takes the number's size, so layout around it matches the digits shown.
    setSize(actor.getWidth(), actor.getHeight());
  }

  private NumberActor actor;
  private final Image img;

  public void showRank(LiengType liengType) {
    // The LiengType is mapped to a region name through rankTexture, and the image is resized to
    // that region's pixel size.
    TextureRegion region = assetManager.get("rank.txt", TextureAtlas.class).findRegion(rankTexture.get(liengType));
    img.setDrawable(new TextureRegionDrawable(region));
    img.setSize(region.getRegionWidth(), region.getRegionHeight());

    clear();
    addActor(img);
  }



  static {
    rankString.put(LiengType.Anh, "Ảnh");
    rankString.put(LiengType.Sap, "Sáp");
    rankString.put(LiengType.Diem, "Điểm");
    rankString.put(LiengType.Lieng, "Liêng");
  }

  static {
    rankColor = new HashMap<>(4);
    rankColor.put(LiengType.Anh, Color.GREEN);
    rankColor.put(LiengType.Sap, Color.BLUE);
    rankColor.put(LiengType.Diem, Color.GREEN);
    rankColor.put(LiengType.Lieng, Color.GREEN);
  }

  static {
    // Each of the four rank types maps to its region name in the rank atlas.
    rankTexture = new HashMap<>(7);
    rankTexture.put(LiengType.Anh, "anh");
    rankTexture.put(LiengType.Sap, "sap");
    rankTexture.put(LiengType.Diem, "diem");
    rankTexture.put(LiengType.Lieng, "lieng");

  }
}
