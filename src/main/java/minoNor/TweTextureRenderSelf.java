/*
 * Base for quads drawn with the GL10 context from activityInterface. createTexture generates and
 * configures one texture name, setImage uploads a texture-sized copy of a bitmap to it, and
 * setBlend sets blending before a draw. createTexture has to run before setImage, since setImage
 * binds whatever textureId holds.
 */
package minoNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

//GL10を直接使用する描画クラスの大元
abstract class TweTextureRenderSelf extends TweTextureRender
{
    //コンストラクタ
    protected TweTextureRenderSelf(TweActivityInterface activityInterface)
	{
        //基底クラスの構築
        super(activityInterface);
	}

	public void createTexture()
	{
		//ここスレッドロック的なものが必要
        GL10 gl = activityInterface.getGL10();
        //テクスチャのIDの作成をしておく
        int[] textureIds = new int[1];
        //テクスチャ数と、使用ＩＤのポインタで受け取るarrayを作成すると良い
        gl.glGenTextures(1, textureIds, 0);
        // glGenTextures writes one new name into textureIds[0]; it becomes the id bound here, in
        // setImage and in draw.
        textureId = textureIds[0];
        //ここ(このテクスチャIDの後)に実際のテクスチャロード処理を行う
        //テクスチャIDをglBindTextureでセットするのがミソ
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        //テクスチャの拡大/縮小の設定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        // Minification samples the nearest texel and magnification interpolates linearly. Clamping
        // keeps coordinates at 0 and 1 from sampling the opposite edge.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        //テクスチャの繰り返し設定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        //ここまでの設定はテクスチャファイルにカプセル化が可能
        //画像からテクスチャを貼る
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);		
	}

	//テクスチャに画像データを設定する
	@Override
	public void setImage(Bitmap bitmap) {
        //テクスチャのロードを描く
        GL10 gl = activityInterface.getGL10();
        //幅、高さを取得する
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        //２のべき乗で統一
        textureWidth = makeTextureSize(imageWidth);
        textureHeight = makeTextureSize(imageHeight);
		//サイズを決定してbitmapを作成
		Bitmap textureMap = Bitmap.createBitmap(textureWidth,textureHeight,Bitmap.Config.ARGB_8888);
		// bitmapを構築
		Canvas canvas = new Canvas(textureMap);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        bd.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image sits at the top-left of a texture-sized ARGB_8888 map, matching the texture
        // coordinates computed from texture size.
        bd.draw(canvas);
        // 画像をビットマップに書き込みます

        //テクスチャに設定(ここは描画割り込みが発生するとダメな可能性があるのでロック処理が必要か)
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        // Uploads to mip level 0 of the texture just bound; recycling afterwards works because GL
        // holds its own copy.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textureMap, 0);
        textureMap.recycle();
	}
	
	protected void setBlend()
	{
		//ここでGLを使用する
		GL10 gl = activityInterface.getGL10();
		//アルファブレンディングを有効にする
        if(blendMode != TweBlendMode.NONE)
        {
        	//NONE以外の時だけ
	        gl.glEnable(GL10.GL_BLEND);
        }
        else
        {
        	gl.glDisable(GL10.GL_BLEND);
        }
        //対応ブレンドモードの選択。１つどちらも同時に指定できないため
        //設定された後の項目のみが有効となる。NONEの時はglDisableされているので設定は無視される
        switch(blendMode)
        {
        // NORMAL mixes source over destination by source alpha; ADD adds alpha-weighted source to
        // what is already drawn, so overlaps brighten.
        case NORMAL:        
            gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
            break;
        case ADD:
        	gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE);
            break;
        default:
            break;
        }
	}

	public void unload()
	{
		//特に何もしない
	}
}
