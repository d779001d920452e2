/*
 * Draws a countdown as a pie of a texture that shrinks clockwise from twelve o'clock. setSeconds
 * starts the timer, and act advances the elapsed share each frame and feeds it to setPercentage.
 * setPercentage casts a ray from the centre, finds the rectangle edge the ray crosses, and builds
 * the polygon of the area not yet swept. draw then renders that polygon through a private
 * PolygonSpriteBatch. Nothing is drawn before setSeconds runs, after the count finishes, or after
 * stop is called.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ShortArray;

import java.util.List;

public class CircleProgressBar extends Image {

	/**
	 * Names the rectangle edge the ray crossed in the last setPercentage call, or NONE when no
	 * edge was hit.
	 */
	public enum IntersectAt {
		NONE, TOP, BOTTOM, LEFT, RIGHT;
	}
	PolygonSpriteBatch spriteBatch;

	/**
	 * Centre and edge points in local coordinates, taken from the first region's size at
	 * construction; later size changes do not update them.
	 */
	Vector2 center;
	Vector2 centerTop;
	Vector2 leftTop;
	Vector2 leftBottom;
	Vector2 rightBottom;
	Vector2 rightTop;
	Vector2 progressPoint;

	
	float[] vertices;
	IntersectAt intersectAt;
	
	/**
	 * seconds counts down from total; both values are in seconds.
	 */
	float seconds;
	float total;

	private boolean isRun = false;
	List<TextureRegion> regions;
	public CircleProgressBar(List<TextureRegion> regions) {
		super(regions.get(0));
		this.regions = regions;
		spriteBatch=new PolygonSpriteBatch();

		this.center = new Vector2(getWidth()/2, getHeight()/2);
		this.centerTop = new Vector2(getWidth()/2, getHeight());
		this.leftTop = new Vector2(0, getHeight());
		this.leftBottom = new Vector2(0, 0);
		this.rightBottom = new Vector2(getWidth(), 0);
		this.rightTop = new Vector2(getWidth(), getHeight());
		this.progressPoint = new Vector2(getWidth()/2, getHeight()/2);
		setPercentage(0);
	}

	/**
	 * Tests the segment from the centre to point1 against the top, bottom, left and right edges,
	 * in that order. It returns the first crossing and records that edge in intersectAt, so a ray
	 * through a corner counts as a top or bottom hit.
	 */
	private Vector2 IntersectPoint(Vector2 point1) {

	    Vector2 result = new Vector2();

	    if(Intersector.intersectSegments(leftTop, rightTop, center, point1, result)){
	    	intersectAt = IntersectAt.TOP;
	    	return result;
	    }else if (Intersector.intersectSegments(leftBottom, rightBottom, center, point1, result)) {
	    	intersectAt = IntersectAt.BOTTOM;
	    	return result;
	    } else if(Intersector.intersectSegments(leftTop, leftBottom, center, point1, result)){
	    	intersectAt = IntersectAt.LEFT;
	    	return result;
	    } else if(Intersector.intersectSegments(rightTop, rightBottom, center, point1, result)){
	    	intersectAt = IntersectAt.RIGHT;
	    	return result;
	    } else{
	    	intersectAt = IntersectAt.NONE;
	    	return null;
	    }
	}


	public void setPercentage(float percent){
		// At 0% the ray points straight up, and the angle falls as percent rises, so the ray turns
		// clockwise; 25% gives an angle of 0, pointing right.
		float angle = convertToRadians(90) - convertToRadians(360 * percent / 100.f);
		// For a nonzero size, a ray as long as the larger side always ends outside the rectangle,
		// because it exceeds half the diagonal, so it always crosses an edge.
		float chuvi_chunhat = getWidth() > getHeight() ? getWidth() : getHeight();
		
		float tx = center.x + (float) (chuvi_chunhat*Math.cos(angle));
		float ty = center.y + (float) (chuvi_chunhat*Math.sin(angle));
		
		Vector2 giaodiem = IntersectPoint(new Vector2(tx, ty));
		
		// Each polygon starts at the centre and the top middle, then walks counter-clockwise
		// around the corners to the crossing point, covering the part not yet swept. Example on a
		// 100 by 100 image at 25%: the ray ends at (150, 50) and crosses the right edge at (100,
		// 50). The polygon then keeps everything except the top-right quarter.
		if (intersectAt == IntersectAt.TOP){
			// A top crossing right of centre comes early in the sweep, so nearly the whole
			// rectangle remains. A top crossing left of centre comes in the last eighth, leaving
			// only a thin wedge.
			if(giaodiem.x >= getWidth()/2){
				vertices = new float[] { 
						center.x, center.y, 
						centerTop.x, centerTop.y, 
						leftTop.x, leftTop.y, 
						leftBottom.x, leftBottom.y, 
						rightBottom.x, rightBottom.y, 
						rightTop.x, rightTop.y, 
						giaodiem.x, giaodiem.y };
			}else{
				vertices = new float[] { 
						center.x, center.y, 
						centerTop.x, centerTop.y,
						giaodiem.x, giaodiem.y };
			}
		}else if(intersectAt == IntersectAt.BOTTOM){
			vertices = new float[] { 
					center.x, center.y, 
					centerTop.x, centerTop.y,
					leftTop.x, leftTop.y, 
					leftBottom.x, leftBottom.y, 
					giaodiem.x, giaodiem.y };
		}else if(intersectAt == IntersectAt.LEFT){
			vertices = new float[] { 
					center.x, center.y, 
					centerTop.x, centerTop.y,
					leftTop.x, leftTop.y, 
					giaodiem.x, giaodiem.y };
		}else if(intersectAt == IntersectAt.RIGHT){
			vertices = new float[] { 
					center.x, center.y, 
					centerTop.x, centerTop.y,
					leftTop.x, leftTop.y, 
					leftBottom.x, leftBottom.y,
					rightBottom.x, rightBottom.y,
					giaodiem.x, giaodiem.y };
		}else{
			vertices = null;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
	// The base image is never drawn; without a running timer and a polygon, nothing appears.
	if(vertices == null) return;
		if(!isRun) return;

		
		// The stage batch is ended while the polygon batch draws with the same matrices and
		// colour, then restarted, so the two batches are never drawing at the same time.
		spriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
		spriteBatch.setTransformMatrix(batch.getTransformMatrix());
		spriteBatch.setColor(batch.getColor());
		batch.end();
		drawMe(parentAlpha);
		batch.begin();
	}
	
	public void drawMe(float parentAlpha) {
		try {
			// Triangulates the polygon again on every frame.
			EarClippingTriangulator eptrg = new EarClippingTriangulator();
			ShortArray triangulatedIndices = eptrg.computeTriangles(vertices);
			
			TextureRegion r = regions.get(0);
			
			// With more than one region, the texture follows progress: the first below 30%, the
			// second below 70%, the third from then on. So a list with more than one region needs
			// at least three entries.
			if(regions.size() > 1){
				if(percent < 30){
					r = regions.get(0);
				}else if(percent < 70){
					r = regions.get(1);
				}else{
					r = regions.get(2);
				}
			}
			
            PolygonRegion poly = new PolygonRegion(r, vertices, triangulatedIndices.toArray());

            PolygonSprite s = new PolygonSprite(poly);
            s.setSize(getWidth(), getHeight());
            s.setOrigin(getOriginX(), getOriginY());
            s.setPosition(getX(), getY());
            s.setRotation(getRotation());
            s.setColor(getColor());
            spriteBatch.begin();
            s.draw(spriteBatch, parentAlpha);
            spriteBatch.end();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	float percent = 0.1f;
	/**
	 * Starts the countdown and resets progress to 0. total is s plus one, so s = 10 runs for 11
	 * seconds.
	 */
	public void setSeconds(long s) {
		isRun = true;
		seconds = total = s + 1;
		setPercentage(percent = 0);
	}
	
	@Override
	public void act(float delta) {
		if(isRun){
			seconds-=delta;
			if(seconds <0){
				seconds = 0;
			}
			// Computes the elapsed share: with total 11 and 5.5 seconds left, this gives 50.
			// Because seconds is clamped at 0, percent reaches exactly 100 and the run ends.
			setPercentage(percent = 100 -(100*seconds/total));
	        if(percent==100){
	        	isRun = false;
	        }
		}
		
	}
	
	@Override
	public String getName() {
		return super.getName();
	}

	/**
	 * Stops the timer; with isRun false, draw shows nothing until setSeconds is called again.
	 */
	public void stop() {
		isRun = false;
		setPercentage(100);
	}

	

	float convertToDegrees(float rad) {
		return rad * MathUtils.radiansToDegrees;
	}

	float convertToRadians(float deg) {
		return deg * MathUtils.degreesToRadians;
	}
}
