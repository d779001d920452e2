/*
 * Shows one hand-result picture at a time in a single Image. Each show method swaps the drawable
 * and then sizes the image and the group to the chosen region. Most pictures come from the
 * "rank.txt" atlas, read with AssetManager.get, which throws in libGDX if that atlas is not loaded
 * yet. Static tables map hand types and special whole-hand types to atlas region names. They also
 * give each hand type a Vietnamese label and a sound, which callers fetch separately from the
 * picture.
 */
package game.client.maubinh.libgdx.actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.core.asset.GameSounds;
import game.client.core.asset.IngameAssets;
import game.client.maubinh.card.MBToiTrangType;
import game.client.maubinh.card.MBType;

import java.util.HashMap;
import java.util.Map;

public class MauBinhResultActor extends Group {

	private static final Map<MBToiTrangType, String> mbToiTrangs;

	private static final Map<MBType, String> mbTypes;

	private static final Map<MBType, Sound> mbSoundTypes;

	private static final Map<MBType, String> mbTypeTexts;

	static {
		mbToiTrangs = new HashMap<MBToiTrangType, String>(10);
		mbToiTrangs.put(MBToiTrangType.DOI_5_XAM_1, "sam_chi_cuoi");
		mbToiTrangs.put(MBToiTrangType.DONG_HOA, "12_cay_dong_mau");
		mbToiTrangs.put(MBToiTrangType.LUC_PHE_BON, "luc_phe_bon");
		// NHAT_DIEM_DEN, NHAT_DIEM_HONG and DONG_HOA all share the "12_cay_dong_mau" picture.
		mbToiTrangs.put(MBToiTrangType.NHAT_DIEM_DEN, "12_cay_dong_mau");
		mbToiTrangs.put(MBToiTrangType.NHAT_DIEM_HONG, "12_cay_dong_mau");
		mbToiTrangs.put(MBToiTrangType.RONG_CUON, "rong_cuon");
		mbToiTrangs.put(MBToiTrangType.SANH_3, "ba_cai_sanh");
		mbToiTrangs.put(MBToiTrangType.THUNG_3, "ba_cai_thung");
		mbToiTrangs.put(MBToiTrangType.SANH_RONG, "sanh_rong");

		mbTypes = new HashMap<MBType, String>(10);
		mbTypes.put(MBType.FLUSH, "thung");
		mbTypes.put(MBType.FOUR_OF_A_KIND, "tu_quy");
		mbTypes.put(MBType.FULL_HOUSE, "cu_lu");
		mbTypes.put(MBType.HIGH_CARD, "mau_thau");
		mbTypes.put(MBType.ONE_PAIR, "doi");
		mbTypes.put(MBType.STRAIGHT, "sanh");
		mbTypes.put(MBType.STRAIGHT_FLUSH, "thung_pha_sanh");
		mbTypes.put(MBType.THREE_OF_A_KIND, "sam_co");
		mbTypes.put(MBType.TWO_PAIR, "thu");

		mbSoundTypes = new HashMap<MBType, Sound>(10);
		mbSoundTypes.put(MBType.FLUSH, GameSounds.instance().thung);
		mbSoundTypes.put(MBType.FOUR_OF_A_KIND, GameSounds.instance().tu_quy);
		mbSoundTypes.put(MBType.FULL_HOUSE, GameSounds.instance().culu);
		mbSoundTypes.put(MBType.HIGH_CARD, GameSounds.instance().mauthau);
		mbSoundTypes.put(MBType.ONE_PAIR, GameSounds.instance().doi);
		mbSoundTypes.put(MBType.STRAIGHT, GameSounds.instance().sanh);
		mbSoundTypes.put(MBType.STRAIGHT_FLUSH, GameSounds.instance().thung_pha_sanh);
		mbSoundTypes.put(MBType.THREE_OF_A_KIND, GameSounds.instance().samchi);
		mbSoundTypes.put(MBType.TWO_PAIR, GameSounds.instance().thu);

		mbTypeTexts = new HashMap<MBType, String>(10);
		mbTypeTexts.put(MBType.FLUSH, "Thùng");
		mbTypeTexts.put(MBType.FOUR_OF_A_KIND, "Tứ quý");
		mbTypeTexts.put(MBType.FULL_HOUSE, "Cù lũ");
		mbTypeTexts.put(MBType.HIGH_CARD, "Mâụ thầu");
		mbTypeTexts.put(MBType.ONE_PAIR, "Đôi");
		mbTypeTexts.put(MBType.STRAIGHT, "Sảnh");
		mbTypeTexts.put(MBType.STRAIGHT_FLUSH, "Thùng phá sảnh");
		mbTypeTexts.put(MBType.THREE_OF_A_KIND, "Sám cô");
		mbTypeTexts.put(MBType.TWO_PAIR, "Thú");
	}

	private final AssetManager assetManager;

	private final Image img;

	public MauBinhResultActor(AssetManager assetManager) {
		this.assetManager = assetManager;
		img = new Image();
		addActor(img);
	}

	public void showMBType(MBType type) {
		TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
		// Ordinary hand types are drawn at the region's full pixel size. The special-hand,
		// binh_lung and sap_ca_3_chi pictures use 90%.
		TextureRegion region = atlas.findRegion(mbTypes.get(type));
		img.setDrawable(new TextureRegionDrawable(region));
		img.setSize(region.getRegionWidth(), region.getRegionHeight());
		setSize(img.getWidth(), img.getHeight());
	}

	/**
	 * Returns the Vietnamese label for the type, or null for a type that is not in the table.
	 */
	public String getMBType(MBType type) {
		return mbTypeTexts.get(type);
	}

	/**
	 * Returns the sound for the type, or null for a type that is not in the table.
	 */
	public Sound getSoundMBType(MBType type) {
		return mbSoundTypes.get(type);
	}

	public void showMBToiTrangType(MBToiTrangType type) {
		TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
		TextureRegion region = atlas.findRegion(mbToiTrangs.get(type));
		img.setDrawable(new TextureRegionDrawable(region));
		// At 90%, a 300x100 region is drawn at 270x90.
		img.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
		setSize(img.getWidth(), img.getHeight());
	}

	public void showMBBinhLung() {
		TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
		TextureRegion region = atlas.findRegion("binh_lung");
		img.setDrawable(new TextureRegionDrawable(region));
		img.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
		setSize(img.getWidth(), img.getHeight());
	}

	public void showSap3Chi() {
		TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
		TextureRegion region = atlas.findRegion("sap_ca_3_chi");
		img.setDrawable(new TextureRegionDrawable(region));
		img.setSize(region.getRegionWidth() * 0.9f, region.getRegionHeight() * 0.9f);
		setSize(img.getWidth(), img.getHeight());
	}

	/**
	 * Uses the xep_xong region from IngameAssets instead of the atlas, so this picture does not
	 * need "rank.txt" to be loaded.
	 */
	public void showDone() {
		img.setDrawable(new TextureRegionDrawable(IngameAssets.instance().xep_xong));
		img.setSize(IngameAssets.instance().xep_xong.getRegionWidth(), IngameAssets.instance().xep_xong.getRegionHeight());
		setSize(img.getWidth(), img.getHeight());
	}

	/**
	 * Only full house, straight flush and four of a kind choose a region here, and each has its
	 * own "_chi2" picture.
	 */
	public void showMBTypeSpecial(MBType type) {
		TextureAtlas atlas = assetManager.get("rank.txt", TextureAtlas.class);
		TextureRegion region = null;
		if(type == MBType.FULL_HOUSE)
			region = atlas.findRegion("cu_lu_chi2");
		else if(type == MBType.STRAIGHT_FLUSH)
			region = atlas.findRegion("thung_pha_sanh_chi2");
		else if(type == MBType.FOUR_OF_A_KIND)
			region = atlas.findRegion("tu_quy_chi2");
		
		img.setDrawable(new TextureRegionDrawable(region));
		img.setSize(region.getRegionWidth(), region.getRegionHeight());
		setSize(img.getWidth(), img.getHeight());
	}
}
