/*
 * Keeps a textured quad's corner positions, texture coordinates and RGBA colors in plain float
 * arrays, and passes them to the base class's native drawArrays on each draw. Color and alpha
 * setters write straight into colorArray. Vertex and texture-coordinate arrays are rebuilt lazily:
 * their flags start true, draw rebuilds only flagged arrays, then clears every flag. After
 * changing rectDest or rectSrc, call setNeedVertexRefresh or setNeedTexCoordRefresh, or the next
 * draw reuses the old values.
 */
package minoNor;

import android.graphics.Bitmap;

//native methodで描画を行うグラフィッククラスオブジェクト
class TweTextureRenderExtensionNative extends TweTextureRenderNative implements TweTextureRenderExtension
{
	/**
	 * Serves both as the corner count and as the stride of colorArray, where each corner holds
	 * four floats (R, G, B, A); the two uses agree only because both are four.
	 */
	final int vertexCount = 4;
	//回転角
	private float rotate;
	//必要情報更新が必要かどうかのフラグ
	protected boolean needVertexRefresh = true;
	protected boolean needTexCoordRefresh = true;
	protected boolean needColorRefresh = true;
	//logに表示するクラス名
	private final String className = "TweGraphic2DExNv";
	private String logTag;	//このクラス独自のlog用タグ

    //コンストラクタ
	protected TweTextureRenderExtensionNative(TweActivityInterface activityInterface,String name)
	{
        super(activityInterface);
        //初期値をセットする
        setRotate(0);
        setAlpha(1.0f);
		setColor(1, 1, 1);
		logTag = className + "-" + name;
	}
	
    @Override
    public void setHotspot(float x,float y)
    {
        super.setHotspot(x,y);
    }
    
	public void setRotate(float r)
	{
		this.rotate = r;
	}
	
	public void setAlpha(float alpha)
	{
		//全ての頂点にaを適用する
		for(int i = 0; i < vertexCount; i++)
		{
			// Offset 3 is alpha in each corner's RGBA group, so indices 3, 7, 11 and 15 are
			// written.
			colorArray[i * vertexCount + 3] = alpha;
		}
	}
	
	public void setAlpha(TweVertexPoint vType, float alpha)
    {
        int vno = 0;
        // Corner indexes follow colorArray's order: bottom-left 0, bottom-right 1, top-left 2,
        // top-right 3. For TOP_RIGHT the alpha lands at 3 * 4 + 3 = 15. A null vType throws
        // NullPointerException at this switch.
        switch(vType)
        {
        case TOP_LEFT:
            vno = 2;
            break;
        case TOP_RIGHT:
            vno = 3;
            break;
        case BOTTOM_LEFT:
            vno = 0;
            break;
        case BOTTOM_RIGHT:
            vno = 1;
            break;
        case ALL:
            setAlpha(alpha);
            return;
        default:
            break;
        }
        colorArray[vno * vertexCount + 3] = alpha;
    }	
	
	public void setColor(float r, float g, float b)
	{
		//全ての頂点にr,g,bを適用する
		for(int i = 0; i < vertexCount; i++)
		{
			colorArray[i * vertexCount] = r;
	        colorArray[i * vertexCount + 1] = g;
	        colorArray[i * vertexCount + 2] = b;
		}
	}

    @Override
    public void setImage(Bitmap bitmap)
    {
        super.setImage(bitmap);
        //色の更新が必要
        setNeedTexCoordRefresh();
        setNeedColorRefresh();
    }	
	
	
	public void setColor(TweVertexPoint vType, float r, float g, float b)
	{
		//指定した頂点にr,g,bを適用する
		int vno = 0;
		switch(vType)
		{
		case TOP_LEFT:
			vno = 2;
			break;
		case TOP_RIGHT:
			vno = 3;
			break;
		case BOTTOM_LEFT:
			vno = 0;
			break;
		case BOTTOM_RIGHT:
			vno = 1;
			break;
		case ALL:
			setColor(r, g, b);
			return;
		default:
			break;
		}
		colorArray[vno * vertexCount] = r;
        colorArray[vno * vertexCount + 1] = g;
        colorArray[vno * vertexCount + 2] = b;
	}
		
    //頂点情報を更新する
    private void vertexRefresh()
    {
        if(!needVertexRefresh)
        {
            //頂点情報の更新が必要ない
            return;
        }
        // Only the size of rectDest shapes the quad; its start position is unused, since placement
        // comes from draw's location.
        float w = rectDest.getEndX() - rectDest.getStartX();
        float h = rectDest.getEndY() - rectDest.getStartY();
        //Buffer内容を変更する
        vertexArray[0] = 0;
        vertexArray[1] = 0;
        vertexArray[2] = 0;
        vertexArray[3] = w;
        vertexArray[4] = 0;
        vertexArray[5] = 0;
        vertexArray[6] = 0;
        vertexArray[7] = h;
        vertexArray[8] = 0;
        vertexArray[9] = w;
        vertexArray[10] = h;
        vertexArray[11] = 0;
    }

    //テクスチャの頂点を指定する。０－１の範囲なので描画範囲をそこへマッピングする
    private void textureVertexRefresh()
    {
        // Each corner takes source-rectangle edges divided by texture size, bottom corners using
        // endY and top corners startY. Example: source 0..32 by 0..16 in a 64x64 texture gives
        // bottom-left (0, 0.25), bottom-right (0.5, 0.25), top-left (0, 0), top-right (0.5, 0).
        if(!needTexCoordRefresh)
        {
            //更新が必要ない
            return;
        }
        //座標情報は左下が０の原点なので上下を反対にする
        //例)テクスチャ自体は上下逆（左上が０の原点）であっても、ここは通常通り指定のつもりで行う
        texCoordArray[0] = rectSrc.getStartX() / getTextureWidth();
        texCoordArray[1] = rectSrc.getEndY() / getTextureHeight();
        texCoordArray[2] = rectSrc.getEndX() / getTextureWidth();
        texCoordArray[3] = rectSrc.getEndY() / getTextureHeight();
        texCoordArray[4] = rectSrc.getStartX() / getTextureWidth();
        texCoordArray[5] = rectSrc.getStartY() / getTextureHeight();
        texCoordArray[6] = rectSrc.getEndX() / getTextureWidth();
        texCoordArray[7] = rectSrc.getStartY() / getTextureHeight();
    }

    //描画実行
    public void draw(float locX, float locY)
    {
        //頂点の更新を行う
        vertexRefresh();
        textureVertexRefresh();
        //描画する
        drawArrays(locX,locY,vertexArray,colorArray,texCoordArray,rotate);
        // Later draws reuse the arrays until a setter or setImage marks them stale again.
        needTexCoordRefresh = false;
        needColorRefresh = false;
        needVertexRefresh = false;
    }
        
    @Override
    protected String getLogTag() {
	    return logTag;
    }

    public void setNeedVertexRefresh() {
	    needVertexRefresh = true;
    }
    
    public void setNeedColorRefresh() {
	    needColorRefresh = true;
    }

    public void setNeedTexCoordRefresh() {
	    needTexCoordRefresh = true;
    }
    
    /**
     * One RGBA group per corner, in the order bottom-left, bottom-right, top-left, top-right. This
     * initializer runs after super() and before the constructor's setAlpha and setColor calls.
     */
    private float[] colorArray =
		{
    		1.0f,1.0f,1.0f,1.0f,//bottom_left
    		1.0f,1.0f,1.0f,1.0f,//bottom_right
    		1.0f,1.0f,1.0f,1.0f,//top_left
    		1.0f,1.0f,1.0f,1.0f,//top_right
		};

    //表示座標情報(x,y,z)３つのデータを１セットとし、４つの頂点分を合わせた配列数となる
    private float vertexArray[] =
    {
    		0,0,0, 0,0,0, 0,0,0, 0,0,0
    };

    /**
     * Two floats (s, t) per corner, in the same corner order as vertexArray.
     */
    private float texCoordArray[] =
    {
    	0,0, 0,0, 0,0, 0,0
	};		
}
