/*
 * Draws a chosen rectangle of a loaded bitmap. loadFromResouce or loadFromFile open a stream, and
 * loadImage decodes it into the render's texture and resets the source rectangle to the whole
 * image. draw then turns that inclusive rectangle into source and destination sizes for the
 * render. The isLoaded and isErrorStop flags gate draw, so a load must come before drawing, and a
 * draw without an image logs one error and then stays silent until a load succeeds.
 */
package minoNor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 画像の切り取り表示処理類<br><br>
 * 
 * 矩形設定されたサイズ内の画像のみを表示する為の処理を行う。
 */
abstract class TweImageBase extends TweGraphic2DRender {

	// 矩形情報
	private TweRectangle rectSouce;
	// 画像有無
	private boolean    isLoaded;
	// 異常停止中
	private boolean    isErrorStop;

	/**
	 * コンストラクタ<br>
	 * 
	 * どの画像でエラーが発生したか<br>
	 * 分かるようにデバッグ用に名称を付ける。<br>
	 * 
	 * @param activityInterface インターフェイス
	 * @param name     オブジェクト名称
	 * @param drawType 描画方法
	 */
	public TweImageBase(TweActivityInterface activityInterface, String name, TweDrawProcessMode drawType) {
		// The parent constructor runs createRender, so render is already set when the fields below
		// are initialised.
		super(activityInterface, name, drawType );
		
		rectSouce = new TweRectangle();
		isLoaded   = false;
		isErrorStop = false;
	}

	/**
	 * 画像の描画対象サイズを設定する。<br>
	 * 画像全体の中から、表示処理する対象範囲を設定する。<br>
	 * 
	 * @param left 矩形左
	 * @param top 矩形上
	 * @param right 矩形右
	 * @param bottom 矩形下
	 */
	public void setRectSouce(int left, int top, int right, int bottom) {
		//  画像転送元矩形値設定
		rectSouce.setRectangle(left,top, right, bottom);
	}
	
	/**
	 * ビットマップの読み込み
	 * @param in 読み込み用ストリーム
	 */
	@SuppressWarnings("finally")
	private boolean loadImage(InputStream in) {
		// テクスチャ生成
		render.createTexture();
		// 画像読み込み
		Bitmap bmpImage = null;
		// The stream is closed in finally whether or not decoding throws, and a failed close makes
		// the load return false.
		try {
			bmpImage = BitmapFactory.decodeStream(in);
		} finally {

			try {
				in.close();
			} catch (IOException e) {
				// クローズできない場合は読み込み失敗とする
				return false;
			}
		}
		
		// デコードできない場合は読み込み失敗とする
		if ( bmpImage == null ) {
			return false;
		}
		
		// 読み込み用ビットマップからテクスチャに転送する
		render.setImage( bmpImage );

		bmpImage.recycle();
		
		// 画像サイズに矩形を設定する
		setRectSouce( 0, 0, render.getImageWidth() - 1, render.getImageHeight() - 1 );

		// setRectSouce above is virtual, so a subclass override also runs on each successful load;
		// for a 64x32 image the rectangle becomes 0,0 to 63,31. Clearing isErrorStop lets draw
		// resume after an earlier failed draw.
		isLoaded = true;
		isErrorStop = false;
		
		return true;
	}
	
	/**
	 * 通常画像を読み込む。
	 * 
	 * @param id リソースID
	 */
	public boolean loadFromResouce(int id) {
		// 画像読み込み
		boolean result = loadImage( activityInterface.getContext().getResources().openRawResource(id) );

		logManager.logInformation( getLogTag(), "load %s. image-size %d x %d  texture-size %d x %d",
				activityInterface.getContextWrpper().getResources().getString(id),
				render.getImageWidth(),getImageHeight(),getTextureWidth(),getTextureHeight());

		return result;
	}
	
	/**
	 * 画像をファイルから直接読み込む。
	 * 
	 * @param path ファイルパス
	 */
	public boolean loadFromFile(String path) {
		// 読み込み用ストリーム
		InputStream in;
		try {
			in = new FileInputStream(path);
		} catch (FileNotFoundException e1) {
			logManager.logError( getLogTag(), "open error %s", path );
			return false;
		}

		// 画像読み込み
		boolean result = loadImage( in );
		
		// Success is logged only here; an open failure was logged above, and a decode failure is
		// not logged.
		if ( result )
		{
			logManager.logInformation( getLogTag(), "load %s image-size %d x %d  texture-size %d x %d",
					path, render.getImageWidth(), getImageHeight(), getTextureWidth(), getTextureHeight() );
		}
		
		try {
			in.close();
		} catch (IOException e1) {
			// クローズできなくても繰り返し動作しない為何もしない
		}

		return result;
	}

	/**
	 * 転送元矩形の範囲の画像を描画する。
	 */
	@Override
	public void draw(float x, float y) {
		if (isErrorStop) {
			// 異常停止中の場合は、エラーログを繰り返し出力しないよう何もしない
			return;
		}
		if ( isLoaded == false ) {
			logManager.logError(getLogTag(), "draw error. not load image.");
			isErrorStop = true;
			return;
		}
		// 描画サイズの算出
		float w = rectSouce.getEndX() - rectSouce.getStartX() + 1.0f;
		// The rectangle is inclusive, hence the +1. For 0,0 to 63,31 this gives w 64 and h 32, so
		// both the source and the destination span 64 by 32 before drawing at x,y.
		float h = rectSouce.getEndY() - rectSouce.getStartY() + 1.0f;

		render.setRectDrawDestine( 0.0f,0.0f, w,h );

		render.setRectDrawSource(
						rectSouce.getStartX(),
						rectSouce.getStartY(),
						rectSouce.getStartX() + w,
						rectSouce.getStartY() + h  );

		
		// 座標変換をして画像の描画処理をする。
		render.draw(x,y);

	}

	/**
	 * 画像をテクスチャから破棄する。
	 */
	@Override
	public void unload() {
		// Only isLoaded is cleared, so the next draw logs the missing image once and then sets
		// isErrorStop.
		super.unload();
		isLoaded = false;
	}
	
}
