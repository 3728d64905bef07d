package minoNor;

/**
 * Line四角形描画クラス
 *
 */
public class TweShapeLineRect {

	//rectは直線4つを使用して描く
	private TweShapeLine lineObject; 
	
	/**
	 * Top-left corner in screen coordinates, with y growing downward.
	 */
	private float x;
	private float y;	
	private float width;
	private float height;
	private float lineWidth;
	
    /**
     * 四角形線を描くクラスコンストラクタ
     * @param activityInterface テクノエクスプレスアクティビティのインターフェース
     */
	public TweShapeLineRect(TweActivityInterface activityInterface) {
		
		this.lineObject = new TweShapeLine(activityInterface);
		// Edges are drawn clockwise, so TO_RIGHT keeps every edge's thickness inside the
		// rectangle.
		this.lineObject.setLineWidthType(TweLineWidthType.TO_RIGHT);
		this.lineWidth = 1;
	}  
	
    /**
     * すべてを同じ色で指定色指定
     * @param r R
     * @param g G
     * @param b B
     */
	public void setColor(float r, float g, float b) {
		
		this.lineObject.setColor(r, g, b);
	}
   
    /**
     * アルファ値指定(カラーは設定時に反映)
     * @param a アルファ値
     */
	public void setAlpha(float a) {
		
		this.lineObject.setAlpha(a);
	}
	
    /**
     * ブレンドモードを設定
     * @param blendMode ブレンドモード
     */
	public void setBlendMode(TweBlendMode blendMode) {
		
		this.lineObject.setBlendMode(blendMode);
	}	
	
    /**
     * 線の太さを指定
     * @param width 線の太さ
     */
	public void setLineWidth(float width) {
		
		this.lineWidth = width;
		
	}
	
    /**
     * 四角形定義
     * @param x 始点X
     * @param y 始点Y
     * @param width 幅
     * @param height 高さ
     */
	public void setRect(float x, float y, float width, float height) {
		
		this.x = x;
		this.y = y;
		
		// Negative sizes are clamped to 0.
		if (width <= 0) {
			this.width = 0;
		} else {
			this.width = width;
		}
		if (height <= 0) {
			this.height = 0;
		} else {
			this.height = height;
		}
	}
	
    /**
     * 四角形の書き出し(座標指定)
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
     * rect書き出し
     * セットしているパラメータで描く
     */
	public void draw() {

		// The width is handed to lineObject only here, at draw time.
		float w = this.lineWidth;

		//線クラスを使いまわす
		if (w > this.width / 2) { //線の太さが四角の半分より太い場合
			w = this.width / 2;
		}

		if (w > this.height / 2) { //線の太さが四角の半分より太い場合
			w = this.height / 2;
		}
		
		lineObject.setLineWidth(w);

		//自身の座標が左上の基準原点
        //上側
	    lineObject.draw(this.x, this.y, this.x + this.width - w, this.y);
        //右側
	    lineObject.draw(this.x + this.width, this.y,
	    		this.x + this.width, this.y + this.height - w);
        //下側
	    lineObject.draw(this.x + this.width, this.y + this.height,
	    		this.x + w, this.y + this.height);
        //左側
	    lineObject.draw(this.x, this.y + this.height, this.x, this.y + w);
	}

}
