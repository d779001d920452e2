/*
 * Carries a list of PB_OE_Viewer entries as a protostuff message. The class acts as its own
 * Message and Schema, so no separate schema object is needed. writeTo emits each non-null viewer
 * as repeated field 1, and mergeFrom reads field-1 entries back, appending each to the list.
 * DEFAULT_INSTANCE is the schema that every instance hands out. Java serialization goes through
 * the same schema in GraphIOUtil's length-delimited form, and equality and hashing depend on the
 * list alone.
 */
package game.client.message.protobuf.ingame.oe;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PB_OE_Viewers implements Externalizable, Message<PB_OE_Viewers>, Schema<PB_OE_Viewers>
{

  public static Schema<PB_OE_Viewers> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static PB_OE_Viewers getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared object returned by getSchema, getDefaultInstance and cachedSchema, so it serves as both
   * the schema and the default value.
   */
  static final PB_OE_Viewers DEFAULT_INSTANCE = new PB_OE_Viewers();

  /**
   * Stays null until it is set or until the first field-1 entry is decoded; a null list writes no
   * viewers.
   */
  private List<PB_OE_Viewer> viewers;

  public PB_OE_Viewers()
  {
    
  }
  
  // getters and setters

  // viewers

  public List<PB_OE_Viewer> getViewersList()
  {
    return viewers;
  }


  public void setViewersList(List<PB_OE_Viewer> viewers)
  {
    this.viewers = viewers;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<PB_OE_Viewers> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public PB_OE_Viewers newMessage()
  {
    return new PB_OE_Viewers();
  }

  public Class<PB_OE_Viewers> typeClass()
  {
    return PB_OE_Viewers.class;
  }

  public String messageName()
  {
    return PB_OE_Viewers.class.getSimpleName();
  }

  public String messageFullName()
  {
    return PB_OE_Viewers.class.getName();
  }

  public boolean isInitialized(PB_OE_Viewers message)
  {
    return true;
  }

  public void mergeFrom(Input input, PB_OE_Viewers message) throws IOException
  {
    // readFieldNumber yields 0 once the message ends, and that is the only way out of this loop.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // The list is created on the first entry and then appended to, so merging into a message
          // that already holds viewers adds to them rather than replacing them.
          if(message.viewers == null)
            message.viewers = new ArrayList<PB_OE_Viewer>();
          message.viewers.add(input.mergeObject(null, PB_OE_Viewer.getSchema()));
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, PB_OE_Viewers message) throws IOException
  {
    if(message.viewers != null)
    {
      for(PB_OE_Viewer viewer : message.viewers)
      {
        // Null elements are skipped, so a list [a, null, b] writes two field-1 entries and reads
        // back as a two-element list.
        if(viewer != null)
          output.writeObject(1, viewer, PB_OE_Viewer.getSchema(), true);
      }
    }

  }

  public String getFieldName(int number)
  {
    return null;
  }

  public int getFieldNumber(String name)
  {
    return 0;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    PB_OE_Viewers viewers1 = (PB_OE_Viewers) o;
    // Objects.equals treats two null lists as equal but a null list and an empty list as
    // different. A message decoded with no viewers (null list) therefore does not equal one
    // holding an empty list.
    return Objects.equals(viewers, viewers1.viewers);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(viewers);
  }
  
  
}
