/*
 * Reads a JSON array of share objects into a Shares value, sorting each element into a public or
 * private list by its "type" field. Each array element is read as an ObjectNode, then bound again
 * through the parser's codec as PublicShare or PrivateShare. The two lists are copied into
 * immutable lists, each in input order.
 */
package de.elnonix.mailapi.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableList;

import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.Shares;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SharesDeserializer extends JsonDeserializer<Shares> {
    @Override
    public Shares deserialize(final JsonParser parser, final DeserializationContext context) throws IOException {

        final LinkedList<PublicShare> publicShares = new LinkedList<>();
        final LinkedList<PrivateShare> privateShares = new LinkedList<>();

        deserializePublicAndPrivateShares(parser, publicShares, privateShares);

        return new Shares(ImmutableList.copyOf(publicShares),
                ImmutableList.copyOf(privateShares));
    }

    private void deserializePublicAndPrivateShares(final JsonParser parser,
                                                   final List<PublicShare> publicShares,
                                                   final List<PrivateShare> privateShares) throws IOException {
        final Iterator<ObjectNode> objectNodeIterator = getObjectNodeIterator(parser);
        final ObjectCodec codec = parser.getCodec();

        while (objectNodeIterator.hasNext()) {
            final ObjectNode objectNode = objectNodeIterator.next();
            deserializeAsPublicOrPrivateShare(objectNode, codec, publicShares, privateShares);
        }
    }

    private Iterator<ObjectNode> getObjectNodeIterator(final JsonParser parser) throws IOException {
        final JsonToken currentToken = parser.getCurrentToken();
        // Only an array whose first element is an object is read; {} or [] give two empty lists,
        // as does [1, {...}], because its first element is not an object.
        if (currentToken != JsonToken.START_ARRAY || parser.nextToken() != JsonToken.START_OBJECT) {
            return Collections.<ObjectNode>emptyList().iterator();
        }
        // nextToken has already moved onto the first START_OBJECT, where readValuesAs starts
        // reading the objects one by one.
        return parser.readValuesAs(ObjectNode.class);
    }

    private void deserializeAsPublicOrPrivateShare(final ObjectNode objectNode,
                                                   final ObjectCodec codec,
                                                   final List<PublicShare> publicShares,
                                                   final List<PrivateShare> privateShares) throws IOException {
        final String type = getShareType(objectNode);

        // traverse(codec) binds the node with the codec's configuration, so deserializers
        // registered on that mapper apply to the share's fields.
        final JsonParser objectNodeTraversingParser = objectNode.traverse(codec);
        try {
            // Matching ignores case, so "Public" counts as public; any other type string,
            // including "", drops the node without error.
            if ("public".equalsIgnoreCase(type)) {
                final PublicShare publicShare = objectNodeTraversingParser.readValueAs(PublicShare.class);
                publicShares.add(publicShare);
            } else if ("private".equalsIgnoreCase(type)) {
                final PrivateShare privateShare = objectNodeTraversingParser.readValueAs(PrivateShare.class);
                privateShares.add(privateShare);
            }
        } finally {
            // Closed in finally so the traversing parser is released even when binding throws.
            objectNodeTraversingParser.close();
        }
    }

    private String getShareType(final ObjectNode objectNode) {
        // asText("") turns a JSON null type into "", which matches neither branch.
        return objectNode.get("type").asText("");
    }
}
