package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the downloadable-font provider of Google Play services (authority
 * com.google.android.gms.fonts) that the app's FontRequest names. It answers the query
 * "name=...&weight=..." with one font per name of the app's font list, in the columns
 * FontsContract reads, and opens it as a file: a copy, under the name asked for, of a font
 * that Robolectric's native runtime ships on the class path (the nearest in kind where the
 * runtime has no face of that name). The test host registers it (ShadowMyApp).
 */
public class FontProvider extends ContentProvider {
    /** Name asked for, then the runtime's font it is a copy of. */
    private static final List<String[]> FONTS = Arrays.asList(
        new String[] {"Roboto", "Roboto-Regular"}, new String[] {"Open Sans", "SourceSansPro-Regular"},
        new String[] {"Lato", "Lato-Regular"}, new String[] {"Montserrat", "Rubik-Regular"},
        new String[] {"Oswald", "RobotoCondensed-Regular"}, new String[] {"Poppins", "Rubik-Medium"},
        new String[] {"Raleway", "Roboto-Light"}, new String[] {"Merriweather", "ArbutusSlab-Regular"},
        new String[] {"Playfair Display", "Arvo-Regular"}, new String[] {"Pacifico", "ComingSoon"},
        new String[] {"Dancing Script", "DancingScript-Regular"}, new String[] {"Lobster", "DancingScript-Bold"},
        new String[] {"Nunito", "Lato-Medium"}, new String[] {"Quicksand", "Roboto-Thin"},
        new String[] {"Bebas Neue", "RobotoCondensed-Bold"});

    /** One folder of copies for the run. */
    private static File dir;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row for the font the query names (none for a name it does not serve). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "file_id", "font_ttc_index", "font_variation_settings",
            "font_weight", "font_italic", "result_code"});
        String name = Uri.parse("?" + args[0]).getQueryParameter("name");
        for (int i = 0; i < FONTS.size(); i++) {
            if (FONTS.get(i)[0].equals(name)) cursor.addRow(new Object[] {i, i, 0, null, 400, 0, 0});
        }
        return cursor;
    }

    /** The font of file id uri's last segment, copied once under its name. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String[] font = FONTS.get(Integer.parseInt(uri.getLastPathSegment()));
        try {
            File file;
            synchronized (FontProvider.class) {
                if (dir == null) {
                    dir = Files.createTempDirectory("gms-fonts").toFile();
                    dir.deleteOnExit();
                }
                file = new File(dir, font[0] + ".ttf");
                if (!file.exists()) {
                    try (InputStream in = FontProvider.class.getResourceAsStream("/fonts/" + font[1] + ".ttf")) {
                        Files.copy(in, file.toPath());
                    }
                    file.deleteOnExit();
                }
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
