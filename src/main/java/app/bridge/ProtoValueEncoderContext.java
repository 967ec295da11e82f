/*
 * Acts as a reusable per-field slot. SetField picks the descriptor and inline flag and reopens the
 * slot. Exactly one add call then forwards its value, with that descriptor and flag, to the
 * ProtobufDataEncoderContext. A second add before the next setField throws EncodingException.
 * Because fieldDescriptor starts null, an add before the first setField passes a null descriptor.
 */
package app.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import java.io.IOException;

/**
 * ValueEncoderContext that writes a single value as a protocol buffer field through the proto encoder context.
 */
public class ProtoValueEncoderContext implements ValueEncoderContext {

    public final ProtobufDataEncoderContext protoEncoder;
    public FieldDescriptor fieldDescriptor;
    public boolean hasValue = false;
    public boolean inline = false;

    public ProtoValueEncoderContext(ProtobufDataEncoderContext protoEncoder) {
        this.protoEncoder = protoEncoder;
    }

    /**
     * Guard run by every add before writing. After setField(f, false) and add(5), a following
     * add(6) throws here. hasValue is set before the encoder call, so an add whose write fails
     * still uses up the slot.
     */
    public final void markValueWritten() {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    @NonNull
    public ValueEncoderContext add(@Nullable String value) throws IOException {
        markValueWritten();
        protoEncoder.add(fieldDescriptor, value, inline);
        return this;
    }

    /**
     * Resets hasValue, so each field gets a fresh one-value allowance; the descriptor and inline
     * flag apply to every add until the next call.
     */
    public void setField(FieldDescriptor fieldDescriptor, boolean inline) {
        hasValue = false;
        this.fieldDescriptor = fieldDescriptor;
        this.inline = inline;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    @NonNull
    public ValueEncoderContext add(float value) throws IOException {
        markValueWritten();
        protoEncoder.add(fieldDescriptor, value, inline);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    @NonNull
    public ValueEncoderContext add(double value) throws IOException {
        markValueWritten();
        protoEncoder.add(fieldDescriptor, value, inline);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    @NonNull
    public ValueEncoderContext add(int value) throws IOException {
        markValueWritten();
        protoEncoder.add(fieldDescriptor, value, inline);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    @NonNull
    public ValueEncoderContext add(long value) throws IOException {
        markValueWritten();
        protoEncoder.add(fieldDescriptor, value, inline);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    @NonNull
    public ValueEncoderContext add(boolean value) throws IOException {
        markValueWritten();
        // Booleans go out through the int overload, true as 1 and false as 0.
        protoEncoder.add(fieldDescriptor, value ? 1 : 0, inline);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    @NonNull
    public ValueEncoderContext add(@NonNull byte[] value) throws IOException {
        markValueWritten();
        protoEncoder.add(fieldDescriptor, value, inline);
        return this;
    }
}
