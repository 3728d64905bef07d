/*
 * Saves and loads one TweSaveData object per manager using Java serialization in the app's private
 * files directory. Constructors chain to the three-argument form, which takes the context, wrapper
 * and logger from the activity interface and builds a log tag from the object name. save and load
 * go through ContextWrapper file streams, while createFile and exist build an absolute path from
 * Context.getFilesDir. openFileOutput and openFileInput use that same directory, so both sides see
 * the same file.
 */
package minoNor;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

//!	保存データをファイルに書き込み、読み込むクラスです
public class TweSaveDataManager {
	private ContextWrapper contextWrapper;
	private TweActivityInterface activityInterface;
	private Context context;
    private TweLogManager logManager;
	
	private String fileName;
	private String logTag;

	/**
	 * Shared by every manager built without a file name, so such managers read and write the same
	 * file.
	 */
	static String defaultFilename = "unnamedFile.dat";
	
    public TweSaveDataManager(TweActivityInterface activityInterface) {
        this(activityInterface, "unnamedObject", defaultFilename);
    }

    public TweSaveDataManager(TweActivityInterface activityInterface, String objectName) {
        this(activityInterface, objectName, defaultFilename);
    }

    public TweSaveDataManager(TweActivityInterface activityInterface, String objectName, String filename) {
    	contextWrapper = activityInterface.getContextWrpper();
        context = activityInterface.getContext();
        this.activityInterface = activityInterface;
        logManager = this.activityInterface.getLogManager();
        
        fileName = filename;

        // Example: objectName "score" gives the tag "TweSaveDataManager-score", which separates
        // the log lines of several managers.
        logTag = "TweSaveDataManager-" + objectName;
    }
    
    //!	ログ用タグを取得します
    protected String getLogTag() {
    	return logTag;
    }
    
    /**
     * Later save, load, exist and createFile calls use the new name; nothing is moved or renamed
     * on disk.
     */
    public void setFilename(String fileName) {
    	this.fileName = fileName;
    }
	
    public void createFile() {
		if( context == null) {
	   		logManager.logError(getLogTag(), "context is none.");
	   		return;
		}
		
		String fullFileName = getFullPath( fileName);
        File file = new File(fullFileName);
        // An existing file is left untouched; only a missing one is created empty.
        if (!file.exists() ) {
        	try {
        		file.createNewFile();
        		logManager.logInformation(getLogTag(), "create file %s", fullFileName);
			} catch (IOException e) {
				logManager.logError(getLogTag(), "file create error.");
			}
        }
    }

    public boolean exist() {
        return exist( getFilename() );
    }

    public String getFilename() {
    	return fileName;
    }
	
    //! ファイルの保存処理を行います
    public boolean save(TweSaveData writeDataObject) {
   		logManager.logDebug(getLogTag(), "save file %s", fileName);

    	if( contextWrapper == null) {
    		logManager.logError(getLogTag(), "context wapper is none.");
    		return false;
    	}
    	
    	// MODE_PRIVATE replaces any existing content. fileName must be a plain name with no
    	// path separators. Both streams are closed on success and on error.
    	try (FileOutputStream fileOutputStream = contextWrapper.openFileOutput( fileName, Context.MODE_PRIVATE);
    			ObjectOutputStream objectOutputStream  = new ObjectOutputStream( fileOutputStream)) {
    		// Everything reachable from writeDataObject must be serializable; otherwise
    		// writeObject throws an IOException subclass and false is returned.
    		objectOutputStream.writeObject(writeDataObject);
    		objectOutputStream.flush();
    		
    		return true;

    	} catch (FileNotFoundException e) {
    		logManager.logError(getLogTag(), "save FileNotFoundException %s.", e.getMessage());

    		return false;
        } catch (IOException e) {
        	logManager.logError(getLogTag(), "save IOException %s.", e.getMessage());

        	return false;
        }
    }
    
    //! ファイルのロード処理を行います
    public TweSaveData load() {
   		logManager.logDebug(logTag, "load file %s", fileName);

    	if( contextWrapper == null) {
    		logManager.logError(logTag, "context wapper is none.");
    		return null;
    	}
    	
    	// A missing file raises FileNotFoundException, which is an IOException, so load returns
    	// null for it just as for a corrupt or unreadable file.
    	try (FileInputStream fileInputStream = contextWrapper.openFileInput(fileName);
    			ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
    		// The stored class must still be on the classpath; otherwise ClassNotFoundException
    		// leads to a null result.
    		TweSaveData readDataObject = (TweSaveData) objectInputStream.readObject();
    		
    		return readDataObject;    		
    	} catch (ClassNotFoundException e) {
    		logManager.logError(logTag, "load FileNotFoundException %s.", e.getMessage());
    		return null;
        } catch (IOException e) {
        	logManager.logError(logTag, "IOException %s.", e.getMessage());
        	return null;
        }
    }
    
    //!	ファイルのフルパス名を取得します
    private String getFullPath( String fileName) {
        // Dereferences context, so it needs a non-null context; createFile checks for that before
        // calling here.
        return context.getFilesDir().getAbsolutePath() + "/" + fileName;
    }
    
    //!	指定したファイルが存在するかを取得します
    private boolean exist( String fileName) {
    	String fullFileName = getFullPath(fileName);
        File file = new File( fullFileName);
    	return file.exists();
    }
}
