/*
 * Adds rotation and per-vertex colour and alpha to the basic renderer. It also adds three flags
 * that make an implementation rebuild its vertex, colour or texture-coordinate data, and
 * TweString2D sets all three after each string load.
 */
package minoNor;

interface TweTextureRenderExtension extends TweTextureRenderBasic{
	
	// 画像の原点（基準点）を設定します。
	public void setHotspot(float x, float y);
	
	
	
	// 回転角を設定します。
	public void setRotate(float angle);
	
	
	
	// 各頂点の透過値を設定します。
	public void setAlpha(TweVertexPoint point, float alpha);
	
	
	
	// 各頂点の色を設定します。(TweVertexPointは、TweVertexPoint.ALL対応)
	public void setColor(TweVertexPoint point, float r, float g, float b);
	
	
	
	
	// 各頂点の座標を再設定する際にTrueを設定
	public void setNeedVertexRefresh();
	
	
	
	// 色を再設定する際にTrueを設定
	public void setNeedColorRefresh();
	
	
	
	// テクスチャ座標を再設定する際にTrueを設定
	public void setNeedTexCoordRefresh();
	
}
