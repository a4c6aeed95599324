package com.norredex.seacon.backend.translator;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/**
 * Writes a DataOauthException in the envelope of the REST answers: code (the HTTP status),
 * success false, message, data null.
 */
public class DataOauthExceptionSerializer extends StdSerializer<DataOauthException> {

    public DataOauthExceptionSerializer() {
        super(DataOauthException.class);
    }

    @Override
    public void serialize(DataOauthException value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        gen.writeStartObject();
        gen.writeNumberField("code", value.getHttpErrorCode());
        gen.writeBooleanField("success", false);
        gen.writeStringField("message", value.getMessage());
        gen.writeNullField("data");
        gen.writeEndObject();
    }
}
