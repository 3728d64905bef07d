package minoNor;

import java.io.Serializable;

//! 外部に保存できるデータ型を取り扱うクラスの親です。これを継承して必要なデータ型を定義します
public class TweSaveData implements Serializable {
	/**
	 *  シリアルナンバーです
	 */
	protected static final long serialVersionUID = -7208630562069793384L;

}
