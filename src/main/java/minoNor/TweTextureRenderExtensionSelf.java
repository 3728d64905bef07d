/*
 * Draws a textured quad through the fixed-function GL10 API, keeping its corner positions, RGBA
 * colors and texture coordinates in direct float buffers that GL reads at draw time. The
 * constructor fills the buffers once. Setters then overwrite single entries by absolute index.
 * draw(GL10, ...) rebuilds vertex and texture-coordinate entries only when flagged, sets up the
 * model-view transform, binds the texture and draws a four-vertex triangle strip. It relies on the
 * base class for textureId, rectangles, scale, hotspot and setBlend, and on the GL context from
 * activityInterface.
 */
package minoNor;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//エクステンション使用を使用したTextureRender
class TweTextureRenderExtensionSelf extends TweTextureRenderSelf implements TweTextureRenderExtension
{
	final int vertexCount = 4;
	//回転角
	private float rotate;
	//GLで使用するデータのbuffer
    private FloatBuffer vertexBuffer; //頂点
    private FloatBuffer colorBuffer; //色
    private FloatBuffer texCoordBuffer; //テクスチャ
	//必要情報更新が必要かどうかのフラグ
	protected boolean needVertexRefresh = true;
	protected boolean needTexCoordRefresh = true;
	protected boolean needColorRefresh = true;
	//logに表示するクラス名
	private final String className = "TweGraphic2DExSf";
	private String logTag;	//このクラス独自のlog用タグ

	protected TweTextureRenderExtensionSelf(TweActivityInterface activityInterface,String name)
	{
        super(activityInterface);
        //値をセットする
        float colorArray[] =
		{
    		1, 1, 1, 1, //左下
    		1, 1, 1, 1, //右下
    		1, 1, 1, 1, //左上
    		1, 1, 1, 1 //右上
		};

        //座標をいくつかの頂点で指定する
        float vertexArray[] =
        {
                0,0,0, 0,0,0, 0,0,0, 0,0,0
        };
        
        float texCoordArray[] =
        {
        	0,0, 0,0, 0,0, 0,0
        };

        //頂点情報バッファを作成
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexArray.length * 4); //float型は4バイトなので×4する
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        //ここでデータをバッファへ入れる
        vertexBuffer.put(vertexArray);
        // Rewinding after the bulk put leaves position 0, so GL reads from the first float; the
        // later absolute put(index, value) calls never move the position.
        vertexBuffer.position(0);

        //色情報バッファを作成
        ByteBuffer cbb = ByteBuffer.allocateDirect(colorArray.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        colorBuffer = cbb.asFloatBuffer();
        colorBuffer.put(colorArray);
        colorBuffer.position(0);

        //テクスチャ用情報バッファを作成
        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoordArray.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoordArray);
        texCoordBuffer.position(0);
        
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
		//全ての頂点に適用する
		for(int i = 0; i < vertexCount; i++)
		{
			// Writes the alpha slot of each corner (indices 3, 7, 11, 15) without moving the
			// buffer position.
			colorBuffer.put(i * vertexCount + 3,alpha);
		}
	}
	
	public void setAlpha(TweVertexPoint vType, float alpha)
    {
        int vno = 0;
        // Same corner mapping as colorBuffer's layout: bottom-left 0, bottom-right 1, top-left 2,
        // top-right 3. A null vType throws NullPointerException here.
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
        colorBuffer.put(vno * vertexCount + 3,alpha);
    }	
	
	public void setColor(float r, float g, float b)
	{
		//全ての頂点に適用する
		for(int i = 0; i < vertexCount; i++)
		{
	        colorBuffer.put(i * vertexCount,r);
	        colorBuffer.put(i * vertexCount + 1,g);
	        colorBuffer.put(i * vertexCount + 2,b);
		}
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
        colorBuffer.put(vno * vertexCount,r);
        colorBuffer.put(vno * vertexCount + 1,g);
        colorBuffer.put(vno * vertexCount + 2,b);
	}
	
    //頂点情報を更新する
    private void vertexRefresh()
    {
        if(!needVertexRefresh)
        {
            //頂点情報の更新が必要ない
            return;
        }
        // Only width and height shape the quad, with its bottom-left corner at the origin; the
        // translations in draw place it on screen.
        float w = rectDest.getEndX() - rectDest.getStartX();
        float h = rectDest.getEndY() - rectDest.getStartY();
        //Buffer内容を変更する
        vertexBuffer.put(0,0);
        vertexBuffer.put(1,0);
        vertexBuffer.put(2,0);
        vertexBuffer.put(3,w);
        vertexBuffer.put(4,0);
        vertexBuffer.put(5,0);
        vertexBuffer.put(6,0);
        vertexBuffer.put(7,h);
        vertexBuffer.put(8,0);
        vertexBuffer.put(9,w);
        vertexBuffer.put(10,h);
        vertexBuffer.put(11,0);        
    }

    //テクスチャの頂点を指定する。０－１の範囲なので描画範囲をそこへマッピングする
    private void textureVertexRefresh()
    {
        // Coordinates are source edges divided by texture size, with bottom corners using endY.
        // Example: a source spanning x 16..48 in a 64-wide texture gives s values 0.25 and 0.75.
        if(!needTexCoordRefresh)
        {
            //更新が必要ない
            return;
        }
        //座標情報は左下が０の原点なので上下を反対にする
        //例)テクスチャ自体は上下逆（左上が０の原点）であっても、ここは通常通り指定のつもりで行う
        texCoordBuffer.put(0,rectSrc.getStartX() / getTextureWidth());
        texCoordBuffer.put(1,rectSrc.getEndY() / getTextureHeight());
        texCoordBuffer.put(2,rectSrc.getEndX() / getTextureWidth());
        texCoordBuffer.put(3,rectSrc.getEndY() / getTextureHeight());
        texCoordBuffer.put(4,rectSrc.getStartX() / getTextureWidth());
        texCoordBuffer.put(5,rectSrc.getStartY() / getTextureHeight());
        texCoordBuffer.put(6,rectSrc.getEndX() / getTextureWidth());
        texCoordBuffer.put(7,rectSrc.getStartY() / getTextureHeight());
    }

    //描画実行
    public void draw(float locX, float locY)
    {
    	// Takes the GL10 from activityInterface, so this overload only works where that context is
    	// current.
    	draw(activityInterface.getGL10(), locX, locY);
    }
    
    @Override
    public void setImage(Bitmap bitmap)
    {
        // The base class uploads the new bitmap and may change the texture size that texture
        // coordinates are divided by.
        super.setImage(bitmap);
        //色の更新が必要
        setNeedTexCoordRefresh();
        setNeedColorRefresh();
    }
    
    //GL10を必要とする描画関数(Rendererで使う場合)
    public void draw(GL10 gl,float locX,float locY)
    {
        // h lets the hotspot step below measure from the quad's top-left instead of its
        // bottom-left.
        float h = rectDest.getEndY() - rectDest.getStartY();
        //頂点の更新を行う
        vertexRefresh();
        textureVertexRefresh();
        //アルファブレンドの設定
        //１度の描画ではNORMAL,ADDのどちらか片方しか使用しない前程
        setBlend();
        //座標系初期化
        gl.glLoadIdentity();
        //座標設定
        gl.glTranslatef(locX, activityInterface.getScreenHeight() - locY, 0);
        // GL applies these matrices to vertices in reverse order: hotspot offset, then scale, then
        // rotation, then the move to (locX, screenHeight - locY). So scaling and rotation pivot on
        // the hotspot. Example: h = 32 and hotspot (8, 8) give an offset of (-8, -24), so the
        // point 8 right and 8 down from the top-left lands on the location.
        if(rotate != 0)
        {
        	gl.glRotatef(rotate, 0, 0, -1.0f);
        }
        // Skipping glScalef when both factors are 1 changes nothing, since scaling by 1 is the
        // identity.
        if(scaleX != 1.0f || scaleY != 1.0f)
        {
	        //サイズ設定	
	        gl.glScalef(scaleX, scaleY, 1.0f);
        }
        //hotspot設定
        gl.glTranslatef(-hotspotX,-h + hotspotY, 0);
        //テクスチャ有効化
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Binds textureId on unit 0; with the MODULATE env set in createTexture, each texel is
        // multiplied by the interpolated corner color from colorBuffer.
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        //頂点バッファを有効化、データ更新
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // All three client arrays must be enabled for the pointer data below to be used by
        // glDrawArrays.
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        // Point to our buffers
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        gl.glPushMatrix();
        // 描画する
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
        // Cleared only after a completed draw, so a rebuild requested by a setter waits for the
        // next draw.
        needTexCoordRefresh = false;
        needVertexRefresh = false;
        needColorRefresh = false;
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
    
}
