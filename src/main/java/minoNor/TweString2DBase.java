package minoNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 *
 * 文字列を画像データとして扱うクラスです。
 *
 */
abstract class TweString2DBase extends TweGraphic2DRender{
	
	/**
	 * The measured text size, never larger than the power-of-two texture it is drawn into.
	 */
	private int stringWidth = 0;
	private int stringHeight = 0;
	private boolean isLoaded = false;
	private boolean isErrorStop = false;
	
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param activityInterface		{@link TweActivityInterface} オブジェクト
	 * @param objectName			オブジェクトの名前
	 * @param drawMode				描画モード
	 */
	public TweString2DBase(TweActivityInterface activityInterface, String objectName, TweDrawProcessMode drawMode){
		super(activityInterface, objectName, drawMode);
	}
	
	
	
	/**
	 * 文字列からデータを読み込みバインドします。<br />
	 * 
	 * @param size		文字列サイズ
	 * @param format	文字列
	 * @param args		追加する変数
	 * @return			データ読み込み時に <code>true</code> 読み込み中にエラーがある場合は <code>false</code>
	 */
	public boolean loadString(int size, String format, Object... args){
		// A null font keeps Paint's default typeface.
		return this.loadString(null, size, format, args);
	}
	
	
	/**
	 * 文字列からデータを読み込みバインドします。<br />
	 * 
	 * @param font		文字列を描画する際のフォント
	 * @param size		文字列サイズ
	 * @param format	文字列
	 * @param args		追加する変数
	 * @return			データ読み込み時に <code>true</code> 読み込み中にエラーがある場合は <code>false</code>
	 */
	public boolean loadString(Typeface font, int size, String format, Object... args){
		String stringData = String.format(format, args);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size);
		// The text is drawn white so the renderer's color and alpha can tint it.
		paint.setColor(Color.WHITE);
		
		if(font != null){
			paint.setTypeface(font);
		}
		
		this.render.createTexture();
		
		int textWidth = (int)paint.measureText(stringData);
		// Height spans ascent to descent, e.g. ascent -20 and descent 5 give 25.
		int textHeight = (int)(paint.descent() - paint.ascent());
		
		// Sides are padded to powers of two, e.g. text of 100x25 goes on a 128x32 bitmap.
		Bitmap stringBitmap =
				Bitmap.createBitmap(render.makeTextureSize(textWidth),
						render.makeTextureSize(textHeight),
						Bitmap.Config.ARGB_8888);
		Canvas textCanvas = new Canvas(stringBitmap);
		// A baseline at -ascent puts the top of the tallest glyph at row 0.
		textCanvas.drawText(stringData, 0, (int)-paint.ascent(), paint);
		this.render.setImage(stringBitmap);
		
		this.stringWidth = textWidth;
		this.stringHeight = textHeight;
		
		// The bitmap is recycled right after setImage, so setImage must take what it needs at
		// once.
		stringBitmap.recycle();
		
		this.isLoaded = true;
		this.isErrorStop = false;
		
		return true;
	}
	
	
	
	/**
	 * 描画を行います。
	 * 
	 * @param x				x座標
	 * @param y				y座標
	 */
	@Override
	public void draw(float x, float y) {
		// After one draw without a loaded string, later draws return silently until loadString
		// succeeds.
		if(this.isErrorStop) return;
		
		if(!this.isLoaded){
			logManager.logError(this.getLogTag(), "draw error. not load string.");
			this.isErrorStop = true;
			return;
		}
		
		// Source and destination both use the measured text size, so the padding is never drawn.
		render.setRectDrawDestine(0.0f, 0.0f, this.stringWidth, this.stringHeight);
		render.setRectDrawSource(0.0f, 0.0f, this.stringWidth, this.stringHeight);
		render.draw(x, y);
	}
	
	
	/**
	 * 文字列が描画されている画像の幅を取得します。
	 * 
	 * @return		文字列が描画されている画像の幅
	 */
	public int getStringWidth() {
		return stringWidth;
	}


	/**
	 * 文字列が描画されている画像の高さを取得します。
	 * 
	 * @return		文字列が描画されている画像の高さ
	 */
	public int getStringHeight() {
		return stringHeight;
	}


	/**
	 * リソースの解放を行います。
	 * 使用済みのリソースを解放することにより、空きメモリを確保することができます。
	 */
	@Override
	public void unload(){
		super.unload();
		// After unload, the next draw logs an error and stops further draws.
		this.isLoaded = false;
	}
	
}
