package com.daltalix.spellgroup.manager;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {
    /**
     * Runs one command in a su shell and returns that shell's exit code. Returns -1 if starting
     * su, writing the command, or waiting fails or is interrupted.
     */
    public static int RootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        int i=-1;
        try {
            process = Runtime.getRuntime().exec("su");//切换到root帐号
            os = new DataOutputStream(process.getOutputStream());
            // The trailing "exit" ends the su shell. Without it, waitFor would block for as long
            // as the shell waits for more input.
            os.writeBytes(command+"\n");
            os.writeBytes("exit\n");
            os.flush();
            // Blocks the calling thread until su exits. Where su cannot be started, exec throws
            // and the catch returns -1.
            i = process.waitFor();
            Log.d("SystemManager","i:"+i);
        } catch (Exception e) {
            Log.d("SystemManager",String.valueOf(e.getMessage()));
            return -1;
        } finally {
            // This block also runs after the catch's return. Any error here is swallowed,
            // including a null process when exec failed.
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return i;
    }

    /**
     * Starts chmod and returns at once, without waiting for it to finish or reading its exit code.
     * The file becomes readable by all, so the installer can read it, and writable by the app alone.
     */
    public static void setPermission(String filePath) {
        String[] command = {"chmod", "644", filePath};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
