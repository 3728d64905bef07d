package minoNor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Line 描画クラス
 *
 */
public class TweShapeLine extends TweShape {

	/**
	 * The line is drawn as a filled quad of four vertices, centred on the origin and then rotated.
	 */
	private final int vertexCount = 4;
	private FloatBuffer vertexBuffer;
	private FloatBuffer colorBuffer;
	
	//線の太さ
	private float lineWidth;
	private TweLineWidthType lineWidthType;
	
	//角度
	private float rotate;

	//座標
	private float positionX;
	private float positionY;

    /**
     * 直線を描くクラスコンストラクタ
     * @param activityInterface テクノエクスプレスアクティビティのインターフェース
     */
	public TweShapeLine(TweActivityInterface activityInterface) {
		
		super(activityInterface);
		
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

        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexPoints.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertexPoints);
        vertexBuffer.position(0);
		
        ByteBuffer cbb = ByteBuffer.allocateDirect(colorPoints.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        colorBuffer = cbb.asFloatBuffer();
        colorBuffer.put(colorPoints);
        colorBuffer.position(0);
        
        // Default is a 1-unit-thick line centred on the segment.
        lineWidth = 1;
        lineWidthType = TweLineWidthType.CENTER;
	}
	
    /**
     * 線上点の指定色指定
     * @param point 始点か終点かの指定
     * @param r R
     * @param g G
     * @param b B
     */
	public void setColor(TweLinePoint point, float r, float g, float b) {

		for (int i = 0; i < vertexCount; i++) {
			// Vertices 0 and 2 sit at x = -length/2, which the rotation in setLine places at the
			// start point. Vertices 1 and 3 sit at the end point.
			if (point == TweLinePoint.START && !(i == 0 || i == 2)) continue; 
			if (point == TweLinePoint.END && !(i == 1 || i == 3)) continue;
			
		    colorBuffer.put(i * 4, r);
		    colorBuffer.put(i * 4 + 1, g);
		    colorBuffer.put(i * 4 + 2, b);
		}
	}
    
    /**
     * すべてを同じ色で指定色指定
     * @param r R
     * @param g G
     * @param b B
     */
	public void setColor(float r, float g, float b) {
		
		for (int i = 0; i < vertexCount; i++) {
		    colorBuffer.put(i * 4, r);
		    colorBuffer.put(i * 4 + 1, g);
		    colorBuffer.put(i * 4 + 2, b);
		}
	}
	   
    /**
     * 線上点の指定アルファ値指定
     * @param point 始点か終点かの指定
     * @param a アルファ値
     */
	public void setAlpha(TweLinePoint point, float a) {
		
		for (int i = 0; i < vertexCount; i++) {
			if (point == TweLinePoint.START && !(i == 0 || i == 2)) continue; 
			if (point == TweLinePoint.END && !(i == 1 || i == 3)) continue;
			
			colorBuffer.put(i * 4 + 3, a);
		}
	}   
    
    /**
     * アルファ値指定(カラーは設定時に反映)
     * @param a アルファ値
     */
	public void setAlpha(float a) {
		
		for (int i = 0; i < vertexCount; i++) {
		    colorBuffer.put(i * 4 + 3, a);
		}
	}

    /**
     * 線の太さを指定
     * @param width 線の太さ
     */
	public void setLineWidth(float width)
	{
		lineWidth = width;
	}
	
    /**
     * 線の太さを取得
     * @return 線の太さ
     */	
	public float getLineWidth() {
		return lineWidth;
	}
	
    /**
     * 線のタイプの指定
     * @param type 線のタイプ
     */
	public void setLineWidthType(TweLineWidthType type) {
		lineWidthType = type;
	}
	
    /**
     * 線定義
     * @param x1 始点X
     * @param y1 始点Y
     * @param x2 終点X
     * @param y2 終点Y
     */	
	public void setLine(float x1, float y1, float x2, float y2) {

		float deltaX = x2 - x1;
		float deltaY = y2 - y1;
		// Segment length, e.g. (0,0) to (3,4) gives 5.
		float length = (float)Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)); //三平方
	    float uplimit = 0;
	    float downlimit = 0;
        
        //用途にあった位置に太さを調整
        switch (lineWidthType) {
        case TO_RIGHT: //右は、原点が0
    	    uplimit = - lineWidth;
    	    downlimit = 0;
        	break;
        case TO_LEFT: //左は、原点が上
    	    uplimit = 0;
    	    downlimit = lineWidth;
        	break;
        default: //中央存在
    	    uplimit = - lineWidth / 2;
    	    downlimit = + lineWidth / 2;
        }

        //左上点を指定
        vertexBuffer.put(0, -length / 2);
        vertexBuffer.put(1, uplimit);
        vertexBuffer.put(2, 0);
        //右上点を指定
        vertexBuffer.put(3, length / 2);
        vertexBuffer.put(4, uplimit);
        vertexBuffer.put(5, 0);
        //左下点
        vertexBuffer.put(6, -length / 2);
        vertexBuffer.put(7, downlimit);
        vertexBuffer.put(8, 0); //zは0
        //右下点を指定
        vertexBuffer.put(9, length / 2);
        vertexBuffer.put(10, downlimit);
        vertexBuffer.put(11, 0); //zは0

	    // The midpoint becomes the translation, so the quad rotates about the segment's centre.
	    positionX = (x1 + ( deltaX / 2));
	    positionY = (y1 + ( deltaY / 2));
	    // -57.2957795 is -180/π, converting radians to degrees. Passing x first to atan2 measures
	    // from the y axis, and 90 minus that gives the angle from the x axis. Example: (0,0) to
	    // (10,0) gives 0, and (0,0) to (0,10) gives 90. A zero-length line gives 90 with
	    // length = 0 and draws nothing.
	    rotate = 90f + (-57.2957795f * (float)Math.atan2(deltaX, deltaY)); //ラジアンから度へ変換
	}

    /**
     * 線書き出し(座標指定)
     * @param x1 始点X
     * @param y1 始点Y
     * @param x2 終点X
     * @param y2 終点Y
     */	
	public void draw(float x1, float y1, float x2, float y2) {
		
		setLine(x1, y1, x2, y2);
		draw();
	}
	
    /**
     * 線書き出し
     * セットしているパラメータで描く
     */
	public void draw() {

		GL10 gl = activityInterface.getGL10();
		
	    gl.glLoadIdentity();
	    
	    // Translate before rotating so the rotation happens about the midpoint.
	    gl.glTranslatef(positionX, activityInterface.getScreenHeight() - positionY, 0);

	    if (rotate != 0) {
	    	// The -z axis makes positive angles turn clockwise on screen, matching the y-down
	    	// screen coordinates.
	    	gl.glRotatef(rotate, 0, 0, -1);
	    }

	    super.setBlend();

	    // テクスチャを解除
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
	    
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY); //カラー
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); //頂点
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);  //3次元で
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer); //4次元で

		gl.glLineWidth(lineWidth);

    	gl.glPushMatrix();
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertexCount);

    	gl.glPopMatrix();
    
	}
}
