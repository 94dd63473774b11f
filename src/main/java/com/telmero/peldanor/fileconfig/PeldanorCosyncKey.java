/*
 * Groups integer code constants into three nested holder classes whose value bands do not overlap,
 * so a single code tells which group it belongs to; the file holds only constants and no
 * behaviour.
 */
package com.telmero.peldanor.fileconfig;

public final class PeldanorCosyncKey {

    /**
     * Thirteen consecutive codes, 1000 through 1012, above every value in the other two groups.
     */
    public static final class ObjectType { 
    	
        public static final int YOUTUBE           =  1000;
        public static final int MEDIA             =  1001;
        public static final int VIMEO             =  1002;
        public static final int NOTEPAD           = 	1003;
        public static final int POSTIT            =  1004;
        public static final int WHITEBOARD        = 	1005;
        public static final int TANDEN_BROWSER    = 	1006;
        public static final int CALENDAR          =  1007;
        public static final int CALCULATOR        =  1008;
        public static final int CLOCK			  =  1009;
        public static final int IMAGE			  =  1010;
        public static final int GOOGLE_DOC		  =  1011;
        public static final int AOL_ON			  =  1012;
        
    }
    
    /**
     * Codes sit in hundred-spaced bands: 100 to 104, then 200 and 201, then 300 and 301, all below
     * the 400s used by WhiteBoardAction.
     */
    public static final class Actions { 
    	
        public static final int OPNE     		  	= 100;
        public static final int MOVE            	= 101;
        public static final int RESIZE            	= 102;
        public static final int ROTATE              = 103;
        public static final int CLOSE               = 104;
        
        public static final int UPLOAD_AS3_DONE 	= 200;
        
        public static final int DOWNLOAD_AS3_DONE 	= 201;
        
        public static final int ADD_FILE 		  	= 300;
        public static final int DELETE_FILE         = 301;        
    }
    
    
    /**
     * Five consecutive codes from 400 to 404.
     */
    public static final class WhiteBoardAction { 
    	
        public static final int MOUSE_DOWN     		  	= 400;
        public static final int MOUSE_UP_DRAGGED        = 401;
        public static final int ERASE     				= 402;
        public static final int CHANGE_PEN_COLOR     	= 403;
        public static final int CHANGE_PEN_SIZE     	= 404;
    }

}
