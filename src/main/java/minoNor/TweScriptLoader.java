/*
 * Loads a text script line by line, from app assets or from a file path, into a list of
 * TweScriptData entries and answers typed lookups on them by list index. Each load method records
 * the file name, clears the list and opens a stream, then hands it to loadScript, which keeps only
 * the lines that setScript accepts. Each getter checks the index against the list size; past the
 * end it logs an error and returns a neutral value such as UNKNOWN, an empty string, 0 or false.
 * Every load refills the same list object in place of the previous contents.
 */
package minoNor;

import android.content.ContextWrapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TweScriptLoader {
	
	private final String className = "TweScriptLoader";

	//logに表示する名前
	private String objectName;
	/**
	 * Built once in the constructor from the class name, a hyphen and objectName, e.g.
	 * TweScriptLoader-unnamedObject, and passed as the tag on every log call.
	 */
	private String logTag;

	private TweLogManager logManager;

	//ロードしたスクリプトデータ一覧(this).
	private ArrayList<TweScriptData> scriptList;

	//コンテキストのラッパー(this).
	private ContextWrapper contextWrapper;

	//読み込みファイルの名前(this).
	private String filename;

	/**
	 * タグ用の ログ名を返す
	 */
	protected String getLogTag() {
		return this.logTag;
	}

	/**
	 * スクリプト管理クラスコンストラクタ
	 * @param activityInterface インターフェースクラス
	 */
	public TweScriptLoader(TweActivityInterface activityInterface) {
		this(activityInterface, "unnamedObject");
	}

	/**
	 * スクリプト管理クラスコンストラクタ
	 * @param activityInterface テクノエクスプレスインターフェース
	 * @param objectName このオブジェクト名
	 */
	public TweScriptLoader(TweActivityInterface activityInterface, String objectName) {
		this.objectName = objectName;
		this.logTag = className + "-" + objectName;

		//コンテキストを取っておく.
		this.contextWrapper = activityInterface.getContextWrpper();

		this.scriptList = new ArrayList<TweScriptData>();
        this.filename = "";
        
        this.logManager = activityInterface.getLogManager();
	}

	/**
	 * スクリプトデータを取得する
	 * @return スクリプトデータ
	 */
	public ArrayList<TweScriptData> getScriptList() {
		// Returns the live list, not a copy; a later load clears and refills this same object, so
		// a reference held by a caller changes with it.
		return scriptList;
	}
	
    /**
    * スクリプトを読み込む
    * @param input 読み込むスクリプトデータのストリーム
    * @return 読み込み成否
    */
	private boolean loadScript(InputStream input) {
		
	    if (contextWrapper == null) {
	    	logManager.logError(getLogTag(), "load error. context wapper none.");
	    	return false;
	    }
	    
        try {
            // The reader is not closed here because the stream belongs to the caller, which closes
            // it after this method returns.
            BufferedReader br = new BufferedReader(new InputStreamReader(input));
            String str = "";
            // Counts every physical line, including those setScript rejects, so each kept entry
            // records its real line number in the file, starting at 1.
            int sourceLine = 0;

            while ((str = br.readLine()) != null) {
            	TweScriptData script = new TweScriptData();
            	sourceLine++;
            	
            	//読み込み成功した場合のみ配列に登録する.
            	if (script.setScript(sourceLine, str)) {
            		scriptList.add(script);
            	}            	
            }

        } catch (IOException e) {
        	// On a read failure, any entries parsed before the error stay in the list and false is
        	// returned.
        	logManager.logError(getLogTag(), "script read error. file %s ", filename);
            return false;
        }

        
    	// Reached only after the whole stream was read; an empty stream still succeeds and leaves
    	// zero entries.
    	logManager.logInformation(getLogTag(), "load %s.", filename);
    	
    	return true;
	}

    /**
    * スクリプトを Assets から 読み込む
    * @param filename 読み込むスクリプトファイルの名前
    * @return 読み込み成否
    */
	public boolean loadFromAssets(String filename) {

		// Stored before opening so that log messages inside loadScript and the error path name
		// this file; it stays set even when loading fails, so getFilename reports the last
		// attempted file.
		this.filename = filename;
		// The list is cleared before the file is opened, so a failed load, including a file
		// that does not open, never leaves the previous script's entries behind.
		scriptList.clear();

	    InputStream is;
		// A missing asset makes open throw an IOException, which the catch below handles.
		try {
			is = contextWrapper.getAssets().open(filename);
			boolean result = loadScript(is);
			// Closed here because loadScript leaves its reader open.
			is.close();
			return result;
		} catch (IOException e) {
        	logManager.logError(getLogTag(), "script read error. file %s ", filename);
			return false;
		}
	}

	
    /**
    * スクリプトを ファイルから 読み込む File Open
    * @param filename 読み込むスクリプトファイルの名前
    * @return 読み込み成否
    */
	public boolean loadFromFile(String filename) {

		this.filename = filename;
		scriptList.clear();

		InputStream is;
		
		// A missing path throws FileNotFoundException, which is a subclass of IOException, so it
		// falls into the same catch.
		try {
			is = new FileInputStream(filename);
			boolean result = loadScript(is);
			is.close();
			return result;
			
		} catch (IOException e) {
        	logManager.logError(getLogTag(), "script read error. file %s ", filename);
			return false;			
		}
        
	}
	
    /**
    * スクリプトの数を取得する
    * @return スクリプトの数
    */
	public int getScriptCount() {
		// Counts only the accepted lines, so with comments or blank lines rejected this can be
		// smaller than the file's line count.
		return scriptList.size();
	}

	/**
	 * スクリプトデータタイプを取得する
	 * @param listIndex スクリプトリストのインデックス
	 * @return スクリプトのデータタイプ
	 */
	public TweScriptDataType getScriptDataType(int listIndex) {
	    
		// Only an index at or beyond size is caught, e.g. with 3 entries, index 3 logs and returns
		// UNKNOWN; a negative index reaches ArrayList.get, which throws, so callers must pass 0 or
		// more.
		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "getScriptDataType over index %d. max is %d", listIndex, getScriptCount());		
			return TweScriptDataType.UNKNOWN;
		} 
		
		return scriptList.get(listIndex).getDataType();		
	}

    /**
    * 文字タイトル列を取得する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプトタイトル
    */
	public String getScriptTitle(int listIndex) {

		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "getScriptString over index %d. max is %d", listIndex, getScriptCount());		
			return "";
		} 
		
		return scriptList.get(listIndex).getTitle();		

	}

    /**
    * 文字データを取得する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプト文字データ
    */
	public String getScriptDataString(int listIndex) {
		
		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "getScriptDataString over index %d. max is %d", listIndex, getScriptCount());		
			return "";
		} 
		
		return scriptList.get(listIndex).getDataString();		
	}

    /**
    * 整数データを取得する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプト整数データ
    */
	public int getScriptDataInteger(int listIndex) {

		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "getScriptDataInteger over index %d. max is %d", listIndex, getScriptCount());		
			// 0 is also a possible real value, so a caller that must tell a missing entry from a
			// stored zero checks the index against getScriptCount first.
			return 0;
		} 
		
		return scriptList.get(listIndex).getDataInteger();		
		
	}

    /**
    * 実数データを取得する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプト実数データ
    */
	public float getScriptDataFloat(int listIndex) {

		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "getScriptDataFloat over index %d. max is %d", listIndex, getScriptCount());		
			return 0;
		} 
		
		return scriptList.get(listIndex).getDataFloat();		
		
	}
	
    /**
    * ソースコードの何行目かを取得する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプトデータのソースコード行
    */
	public int getSourceLine(int listIndex) {

		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "getSourceLine over index %d. max is %d", listIndex, getScriptCount());		
			return 0;
		} 
		
		// Gives the file line counted in loadScript, which lets a message point back to the script
		// source.
		return scriptList.get(listIndex).getSourceLine();		
	}
	
    /**
     * ロードしたファイル名を取得する
     * @return ファイル名
     */
	public String getFilename() {
		return filename;
	}

    /**
    * 文字データ？を確認する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプトのデータが文字列ならtrue
    */
	public boolean isStringData(int listIndex) {
		
		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "isStringData over index %d. max is %d", listIndex, getScriptCount());		
			// Here false means either that the index is out of range or that the entry holds
			// another type.
			return false;
		} 
		
		return scriptList.get(listIndex).isStringData();		
	}
	
    /**
    * 整数データ？を確認する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプトのデータが整数ならtrue
    */
	public boolean isIntegerData(int listIndex) {
		
		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "isIntegerData over index %d. max is %d", listIndex, getScriptCount());		
			return false;
		} 
		
		return scriptList.get(listIndex).isIntegerData();		
	}
	
    /**
    * 実数データ？を確認する
    * @param listIndex スクリプトリストのインデックス
    * @return スクリプトのデータが実数ならtrue
    */
	public boolean isFloatData(int listIndex) {
		
		if (scriptList.size() <= listIndex ) {
	    	logManager.logError(getLogTag(), "isFloatData over index %d. max is %d", listIndex, getScriptCount());		
			return false;
		} 
		
		return scriptList.get(listIndex).isFloatData();				
	}	
	
	
	
}
