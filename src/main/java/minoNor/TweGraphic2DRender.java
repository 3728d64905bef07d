package minoNor;

/**
 * Base class for drawable 2D objects. Subclasses supply the renderer through createRender. Every
 * setter and getter here forwards to render, so render must be set before any of them is used.
 */
abstract class TweGraphic2DRender {
	
	// テクスチャを処理するレンダリングクラス
	protected TweTextureRenderBasic render;
	// インターフェイス
	protected TweActivityInterface activityInterface;
	// ログ管理
	protected TweLogManager logManager;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param activityInterface インターフェイス
	 * @param name オブジェクト名称
	 * @param drawType 描画タイプ
	 */
	public TweGraphic2DRender(TweActivityInterface activityInterface, String name, TweDrawProcessMode drawType) {
		// These fields must be assigned before createRender, because the renderers are built with
		// activityInterface.
		this.activityInterface = activityInterface;
		logManager = activityInterface.getLogManager();

		// レンダリングメンバの生成処理をする。
		render = null;
		// This runs from the constructor, before subclass fields are initialized. An override must
		// assign render and must not rely on its own class's fields.
		createRender( drawType, name );
	}
	
	/**
	 * 継承クラスごとのログ用タグを取得する抽象メソッド<br>
	 * <br>
	 * レンダリング種別によって、名前を変更してログ出力させる為に使用する。<br>
	 */
	protected abstract String getLogTag();
	
	/**
	 * レンダリング生成処理の抽象メソッド<br>
	 * <br>
	 * 描画タイプに応じたレンダリングクラスを生成する。<br>
	 * 
	 * @param drawType 描画タイプ
	 * @param name 生成名称
	 */
	protected abstract void createRender(TweDrawProcessMode drawType, String name );
	
	/**
	 * 描画処理の抽象メソッド<br>
	 * 
	 * @param x		X座標
	 * @param y		Y座標
	 */
	public abstract void draw(float x,float y);
	
	/**
	 * 透明度を設定する。
	 * <br>
	 * @param al alpha
	 */
	public void  setAlpha(float al) {
		render.setAlpha(al);
	}

	/**
	 * 色を設定する。
	 * <br>			
	 * @param r Red
	 * @param g Green
	 * @param b Blue
	 */
	public void  setColor(float r,float g,float b) {
		render.setColor(r, g, b);
	}

	/**
	 * 回転軸設定する。
	 * <br>
	 * 画像の[0,0]から[x,y]へ回転軸を移動する。<br>		
	 * @param x X軸
	 * @param y Y軸
	 */
	public void setHotspot(float x,float y) {
		render.setHotspot(x,y);
	}

	/**
	 * 拡大率を設定する。
	 * <br>
	 * 縦横同様の拡大で使用する。<br>
	 * @param s scale
	 */
	public void setScale(float s) {
		render.setScale(s);
	}

	/**
	 * 拡大率を設定する。
	 * <br>
	 * 縦横別々の拡大で使用する。<br>
	 * @param sx X-scale
	 * @param sy Y-scale
	 */
	public void setScale(float sx,float sy) {
		render.setScale(sx, sy);
	}
	
	/**
	 * ブレンドモード( {@link TweBlendMode} )を設定する。
	 * <br>		
	 * @param mode ブレンドモード( {@link TweBlendMode} )
	 */
	public void setBlendMode(TweBlendMode mode) {
		render.setBlendMode(mode);
	}
	
	/**
	 * 画像の幅を取得する。
	 * <br>
	 * 読み込んだ画像の幅を取得する。<br>		
	 * @return 画像の横幅
	 */
	public int getImageWidth() {
		return render.getImageWidth();
	}

	/**
	 * 画像の高さを取得する。
	 * <br>
	 * 読み込んだ画像の高さを取得する。<br>		
	 * @return 画像の縦幅
	 */
	public int getImageHeight() {
		return render.getImageHeight();
	}

	/**
	 * テクスチャの幅を取得する。
	 * <br>
	 * テクスチャの容量から推測される画像の幅を取得する。<br>
	 * テクスチャは2の累乗サイズで構成されるので、その辺を考慮すること。<br>		
	 * @return テクスチャの横幅
	 */
	public int getTextureWidth() {
		return render.getTextureWidth();
	}

	/**
	 * テクスチャの高さを取得する。
	 * <br>
	 * テクスチャの容量から推測される画像の高さを取得する。<br>
	 * テクスチャは2の累乗サイズで構成されるので、その辺を考慮すること。<br>		
	 * @return テクスチャの縦幅
	 *
	 */
	public int getTextureHeight() {
		return render.getTextureHeight();
	}
	
	/**
	 * 画像をテクスチャから破棄する。<br>
	 * <br>
	 * レンダリング処理の破棄依頼するのみ。<br>		
	 */
	public void unload() {
		render.unload();
		// This is logged after the renderer is unloaded, using the subclass tag.
		logManager.logDebug( getLogTag(), "unload.");
	}

}
