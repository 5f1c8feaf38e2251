/*
 * Returns true on the first of three root checks that fires: a marker in Build.TAGS, any of ten
 * fixed file paths existing, or a command run through Runtime.exec printing at least one line.
 * runCommand returns null only when the process cannot start, and the caller treats that as a
 * negative result.
 */
package ads.helper;

import android.os.Build;

import codec.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootDetector {
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }

        String[] paths = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")};

        try {
            // An exception from File.exists ends the path scan early and falls through to the
            // command check.
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any output from the command counts as a sign of root
        ArrayList<String> su = runCommand(new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});
        return su != null && su.size() > 0;
    }

    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> output = new ArrayList<String>();
        Process p = null;

        try {
            // If exec fails, for instance when the binary is missing, the method returns null
            // rather than an empty list.
            p = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
        BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line = null;

        try {
            // readLine blocks until the process closes stdout, so the check waits for the command
            // to finish or close its output.
            while ((line = input.readLine()) != null) {
                output.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The process is destroyed after reading. After a read error, whatever lines were
        // collected before it are still returned.
        p.destroy();

        return output;
    }
}
