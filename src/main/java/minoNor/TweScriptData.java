/*
 * Parses one script line of the form title=value into a title, a string value and, where the value
 * parses, numeric values. setScript strips quote characters and unquoted blanks in one pass, then
 * rejects comment and empty lines by returning false. Otherwise it classifies the value, and the
 * getters and is*Data checks read that result.
 */
package minoNor;

//	スクリプトの行１行のデータを取り扱うクラスです
public class TweScriptData {
	private int	 dataInt;						//!< 整数値
	private float dataFloat;					//!< 浮動小数点
	private String dataString;					//!< 文字列
	private String title;						//!< タイトル
	private int	 sourceLine;					//!< ソース元の行
	private final char commentChar = '#';		//!< コメント文字
	private final char splitChar = '=';			//!< 分割文字
	
	private TweScriptDataType dataType;			//!< データタイプ

	//!	コンストラクタ
	public TweScriptData() {
		initalizeData();
    }
	
	//! コンストラクタ
	public TweScriptData(int sourceLine, String targetData) {
		initalizeData();
		setScript( sourceLine, targetData);
	}
	
	//! データを初期化する
	private void initalizeData() {
		title		= "";
		dataString	= "";
		dataInt		= 0;
		dataFloat	= 0f;
		sourceLine	= 0;
		dataType	= TweScriptDataType.UNKNOWN;
	}
	
	//! データタイプを取得します
	public TweScriptDataType getDataType() { return dataType; }
	
	//!	タイトル 
	public String getTitle() { return title; }
	
	//!	文字列
	public String getDataString() { return dataString; }

	//!	整数値
	public int getDataInteger() { return dataInt; }
	
	//!	浮動小数点
	public float getDataFloat() { return dataFloat; }
	
	//!	ソースの行
	public int getSourceLine() { return sourceLine; }
	
	//!	設定を実行する
	public boolean setScript(int sourceLine, String targetData) {
		StringBuffer stringBuffer	= new StringBuffer(targetData);
		boolean skipForSingleQuotation = false;
		boolean skipForDoubleQuotation = false;
		boolean firstCharCheck = false;
		int equalIndex = 0;
		char checkChar;
		
		initalizeData();
		this.sourceLine = sourceLine;
		
        // 余分なスペースを取り除き、タイトルを作成
		for( int charIndex=0; charIndex<stringBuffer.length(); charIndex++) {
			checkChar = stringBuffer.charAt( charIndex);
			// A quote toggles quoted mode and is removed itself; charIndex steps back because the
			// deletion shifts the next character into this slot. Example: name = "a b" becomes
			// name=a b.
			if( checkChar=='\'') {
				skipForSingleQuotation = !skipForSingleQuotation;
				stringBuffer  = stringBuffer.delete(charIndex,charIndex+1);
				charIndex--;
				continue;
			} else if( checkChar=='\"') {
				skipForDoubleQuotation = !skipForDoubleQuotation;
				stringBuffer  = stringBuffer.delete( charIndex, charIndex+1);
				charIndex--;
				continue;
			} else if( ( skipForDoubleQuotation) || ( skipForSingleQuotation)) {
				continue;
			} else if( ( checkChar==' ') || ( checkChar=='\t')) {
				stringBuffer  = stringBuffer.delete( charIndex, charIndex+1);
				charIndex--;
				continue;
			}
			
			// Only the first unquoted, non-blank character decides a comment, so "  # x" is
			// rejected but '#x' is kept.
			if( firstCharCheck==false) {
				if( checkChar == commentChar) {
					return false;
				}
				firstCharCheck = true;
			}
			
			// Each unquoted '=' overwrites title and equalIndex, so the last one splits: a=b=c
			// gives title "a=b" and value "c".
			if( checkChar == splitChar) {
				title = stringBuffer.substring( 0, charIndex);
				equalIndex = charIndex+1;
			}
		}
		
		// タイトルが存在しない時はデータをタイトルとします
		if( title.length() == 0) {
			// With no '=', equalIndex is 0, so the whole line serves as both title and value; a
			// blank line ends here with false.
			title = stringBuffer.substring( equalIndex, stringBuffer.length());
			if( title.length() == 0) {
				return false;
			}
		}
		
		dataType	= TweScriptDataType.STRING;
		dataString	= stringBuffer.substring( equalIndex, stringBuffer.length());
		try {
			dataFloat 	= Float.valueOf( dataString);
			dataType	= TweScriptDataType.FLOAT;
		} catch (NumberFormatException e) {
			dataFloat 	= 0.0f;
		}
		try {
			// Integer parsing runs last, so it overrides FLOAT: "12" ends as INTEGER with 12 and
			// 12.0, while "1.5" stays FLOAT with dataInt 0.
			dataInt   	= Integer.valueOf( dataString);
			dataType	= TweScriptDataType.INTEGER;
		} catch (NumberFormatException e) {
			dataInt 	= 0;
		}
		
		return true;
	}
	
	//!	データは文字列かどうか
	public boolean isStringData() {
		// Every parsed line counts as string data; only UNKNOWN, left by a rejected line or the
		// default constructor, returns false.
		switch( dataType) {
		case STRING:
		case INTEGER:
		case FLOAT:
			return true;
		default:
			return false;
		}
	}

	//!	データは整数値かどうか
	public boolean isIntegerData() {
		switch( dataType) {
		case INTEGER:
			return true;
		default:
			return false;
		}
	}

	//!	データは浮動小数点かどうか
	public boolean isFloatData() {
		switch( dataType) {
		case INTEGER:
		case FLOAT:
			return true;
		default:
			return false;
		}
	}

}
