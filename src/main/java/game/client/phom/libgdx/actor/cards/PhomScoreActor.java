/*
 * Displays a result's money score as a number actor built from the "rank.txt" atlas, and skips
 * updating it for the U, U_DEN, U_KHAN and MOM results.
 */
package game.client.phom.libgdx.actor.cards;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.gdx.number.MoneyNumbeActorFactory;
import game.client.gdx.number.NumberActor;
import game.client.phom.core.constant.PhomResultType;

public class PhomScoreActor extends Table {
    private NumberActor actor;

    public PhomScoreActor(AssetManager manager) {
        TextureAtlas atlas = manager.get("rank.txt", TextureAtlas.class);
        actor = new MoneyNumbeActorFactory(atlas).getNumberActor(1L);
        actor.setScore(true);
        addActor(actor);
        // Size is taken once from the initial value 1 and is not recomputed when setScore changes
        // the number.
        setSize(actor.getWidth(), actor.getHeight());
    }

    public void setScore(PhomResultType phomResult, Long score) {
        // For these four results the number keeps whatever value it already had.
        if (phomResult == PhomResultType.U || phomResult == PhomResultType.U_DEN
                || phomResult == PhomResultType.U_KHAN || phomResult == PhomResultType.MOM) {

        } else {
            actor.setValue(score);
        }
    }
}
