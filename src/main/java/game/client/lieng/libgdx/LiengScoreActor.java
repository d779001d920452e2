/*
 * A small table that shows either a player's numeric score or a rank badge for a Lieng hand type,
 * one at a time. Both the number glyphs and the badge images come from the atlas loaded as
 * rank.txt. That atlas must already be in the asset manager when the constructor and showRank run.
 * setScore and showRank each clear the table before adding their single child, so the latest call
 * decides what is shown.
 */
package game.client.lieng.libgdx;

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

public class LiengScoreActor extends Table {
    private static final Map<LiengType, String> rankString = new HashMap<>(4);
    static {
        rankString.put(LiengType.Anh, "Ảnh");
        rankString.put(LiengType.Sap, "Sáp");
        rankString.put(LiengType.Diem, "Điểm");
        rankString.put(LiengType.Lieng, "Liêng");
    }
    private static final Map<LiengType, Color> rankColor = new HashMap<>(4);
    static {
        rankColor.put(LiengType.Anh, Color.GREEN);
        rankColor.put(LiengType.Sap, Color.BLUE);
        rankColor.put(LiengType.Diem, Color.GREEN);
        rankColor.put(LiengType.Lieng, Color.GREEN);
    }

    /**
     * Maps each hand type to its region name in the rank atlas, for use by showRank.
     */
    private static final Map<LiengType, String> rankTexture = new HashMap<>(7);
    static {
        rankTexture.put(LiengType.Anh, "anh");
        rankTexture.put(LiengType.Sap, "sap");
        rankTexture.put(LiengType.Diem, "diem");
        rankTexture.put(LiengType.Lieng, "lieng");
    }

    private final AssetManager assetManager;

    private final NumberActor actor;
    private final Image img;

    public LiengScoreActor(AssetManager assetManager, boolean isCued) {
        TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
        MoneyNumbeActorFactory factory = new MoneyNumbeActorFactory(atlas);
        this.assetManager = assetManager;
        actor = factory.getNumberActor(1L);
        actor.setScore(true);
        // Score digits are drawn at 70% size unless isCued is true.
        if(!isCued) {
            actor.setScale(0.7f);
        }
        img = new Image();
    }

    public void setScore(Long score) {
        actor.setValue(score);
        clear();
        addActor(actor);
        // The table takes the number actor's size so that the layout around it reserves the
        // score's full width.
        setSize(actor.getWidth(), actor.getHeight());
    }

    public void showRank(LiengType type) {
        TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
        // findRegion returns null for a name it does not hold, and a null region would make the
        // size call below throw.
        TextureRegion region = atlas.findRegion(rankTexture.get(type));
        img.setDrawable(new TextureRegionDrawable(region));
        img.setSize(region.getRegionWidth(), region.getRegionHeight());
        // The badge keeps its natural size for layout but draws at 60% scale, shifted 28 px to the
        // right.
        img.setScale(0.6f);
        img.setX(28);
        clear();
        addActor(img);
    }
}
