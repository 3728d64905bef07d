package minoNor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 四角形描画クラス
 *
 */
public class TweShapeFillRect extends TweShape {

	/**
	 * Four vertices: three floats each for position and four (RGBA) for colour.
	 */
	private final int vertexCount = 4; //頂点数
	private FloatBuffer vertexBuffer;
	private FloatBuffer colorBuffer;

	//座標
	private float positionX;
	private float positionY;	
	
    /**
     * Fillされた四角形を描くクラスコンストラクタ
     * @param activityInterface テクノエクスプレスアクティビティのインターフェース
     */
	public TweShapeFillRect(TweActivityInterface activityInterface) {
		super(activityInterface);
		
		// All vertices start at the origin, so draw() before setRect shows nothing. Colours start
		// opaque white.
		float vertexPoints[] = {
				0.0f, 0.0f, 0.0f, // origin
				0.0f, 0.0f, 0.0f, // origin
				0.0f, 0.0f, 0.0f, // origin
				0.0f, 0.0f, 0.0f, // origin
		};
		float colorPoints[] = {
				1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, 1.0f, 1.0f, 1.0f,
				1.0f, 1.0f, 1.0f, 1.0f,
		};

        // Four bytes per float. GL pointer calls need a direct buffer in native byte order.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexPoints.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertexPoints);
        // Rewound so glVertexPointer reads from the first vertex. Later writes use indexed put,
        // which leaves the position at 0.
        vertexBuffer.position(0);
		
        ByteBuffer cbb = ByteBuffer.allocateDirect(colorPoints.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        colorBuffer = cbb.asFloatBuffer();
        colorBuffer.put(colorPoints);
        colorBuffer.position(0);
        
        positionX = 0;
        positionY = 0;
	}
	
    /**
     * 四角形の４角の色の設定
     * @param point 頂点位置指定
     * @param r 赤
     * @param g 緑
     * @param b 青
     */
	public void setColor(TweVertexPoint point, float r, float g, float b) {
		
		// Vertex order in the buffers is 0 bottom-left, 1 bottom-right, 2 top-left, 3 top-right,
		// matching setRect. Each vertex has four colour floats, hence offset * 4.
		int offset = 0;
		switch (point) {
		case TOP_LEFT:
			offset = 2;
			break;
		case TOP_RIGHT:
			offset = 3;
			break;
		case BOTTOM_LEFT:
			offset = 0;
			break;
		case BOTTOM_RIGHT:
			offset = 1;
			break;
		case ALL:
			setColor(r, g, b);
			return;
		}
		
		// Alpha at offset * 4 + 3 is left unchanged.
		colorBuffer.put(offset * 4, r);
		colorBuffer.put(offset * 4 + 1, g);
	    colorBuffer.put(offset * 4 + 2, b);
	}
    
    /**
     * 四角形のすべての色を同色に設定する
     * @param r 赤
     * @param g 緑
     * @param b 青
     */	
	public void setColor(float r, float g, float b) {
		
		for (int i = 0; i < vertexCount; i++) {
		    colorBuffer.put(i * 4, r);
		    colorBuffer.put(i * 4 + 1, g);
		    colorBuffer.put(i * 4 + 2, b);
		}
	}
	   
    /**
     * すべてのアルファ値を設定する
     * カラーは設定時に反映するものとする.
     * @param a アルファ値 0.0f:完全透明 - 1.0：不透明
     */
	public void setAlpha(float a) {
		
		for (int i = 0; i < vertexCount; i++) {
		    colorBuffer.put(i * 4 + 3, a);
		}
	}   
    
    /**
     * 四角形の４角のアルファ値を設定する
     * カラーは設定時に反映するものとする.
     * @param point 設定する頂点位置タイプ
     * @param a アルファ値 0.0f:完全透明 - 1.0：不透明
     */
	public void setAlpha(TweVertexPoint point, float a) {
		
		int offset = 0;
		switch (point) {
		case TOP_LEFT:
			offset = 2;
			break;
		case TOP_RIGHT:
			offset = 3;
			break;
		case BOTTOM_LEFT:
			offset = 0;
			break;
		case BOTTOM_RIGHT:
			offset = 1;
			break;
		case ALL:
			setAlpha(a);
			return;
		}
	    colorBuffer.put(offset * 4 + 3, a);
	}
	
	/**
     * 四角形定義
     * @param x 始点X
     * @param y 始点Y
     * @param width 幅
     * @param height 高さ
     */
	public void setRect(float x, float y, float width, float height) {
		
        // Vertices are relative to the top-left corner, and y runs negative because GL y points
        // up. Example: setRect(10, 20, 100, 50) on a 480-high screen spans local y -50 to 0. It is
        // translated to (10, 460), so it covers screen y 20 to 70 from the top.
        positionX = x;
        positionY = y;

        //左下点
        vertexBuffer.put(0, 0);
        vertexBuffer.put(1, -height);
        vertexBuffer.put(2, 0);
        //右下点を指定
        vertexBuffer.put(3, width);
        vertexBuffer.put(4, -height);
        vertexBuffer.put(5, 0); //zは0
        //左上点
        vertexBuffer.put(6, 0);
        vertexBuffer.put(7, 0);
        vertexBuffer.put(8, 0);
        //右上点
        vertexBuffer.put(9, width);
        vertexBuffer.put(10, 0);
        vertexBuffer.put(11, 0); //zは0
        
	}

    /**
     * 四角形の書き出し、パラメータを設定すると描く
     * @param x 始点X
     * @param y 始点Y
     * @param width 幅
     * @param height 高さ
     */
	public void draw(float x, float y, float width, float height) {
		
		setRect(x, y, width, height);
		draw();
	}
	
    /**
     * 四角形の書き出し
     * セットしているパラメータで描く
     */
	public void draw() {

		GL10 gl = activityInterface.getGL10();
		
	    // Reset so translations do not pile up across draws.
	    gl.glLoadIdentity();
	    
	    super.setBlend();

	    // Turns the top-origin y into the bottom-origin y used by GL.
	    gl.glTranslatef(positionX, activityInterface.getScreenHeight() - positionY, 0);
	    
	    // テクスチャを解除
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

	    //// ---- 頂点配列を描画 ---- ////
	    // クライアントの状態を設定
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
	    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		
		gl.glPushMatrix();

		// The strip order bottom-left, bottom-right, top-left, top-right yields two triangles that
		// fill the rectangle.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount); //三角形近似

    	gl.glPopMatrix();
	}
}
