package com.garvato.core.mobilelive;

import java.io.File;

/** Stand-in for the host app's com.garvato.core.mobilelive.Photo: a picture file to upload and its upload token. */
public class Photo {
    public File photoFile;
    public String token;
}
